// Stand-in for the app store's in-app billing (the store can't be had here); see BillingHelper.
package app.dictionary.core.main.billing;

public class BillingResult {

    private final boolean success;

    BillingResult(boolean success) {

        this.success = success;
    }

    public boolean isSuccess() {

        return success;
    }

    public boolean isFailure() {

        return !success;
    }
}
