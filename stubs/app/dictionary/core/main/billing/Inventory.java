// Stand-in for the app store's in-app billing (the store can't be had here); see BillingHelper.
package app.dictionary.core.main.billing;

import java.util.Set;

public class Inventory {

    private final Set<String> skus;

    Inventory(Set<String> skus) {

        this.skus = skus;
    }

    /** The purchase of the product, or null when it was not bought. */
    public Purchase getPurchase(String sku) {

        return skus.contains(sku) ? new Purchase(sku) : null;
    }
}
