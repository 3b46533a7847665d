// Stand-in for the app store's in-app billing (the store can't be had here); see BillingHelper.
package app.dictionary.core.main.billing;

public class Purchase {

    private final String sku;

    Purchase(String sku) {

        this.sku = sku;
    }

    public String getSku() {

        return sku;
    }
}
