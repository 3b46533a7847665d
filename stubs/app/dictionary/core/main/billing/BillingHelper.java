// Stand-in for the app store's in-app billing (the store can't be had here). It answers unpaid: the
// set-up succeeds, the inventory holds no purchase and every purchase flow fails. Only a test's own
// call to recordPurchase puts a purchase in the inventory.
package app.dictionary.core.main.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

public class BillingHelper {

    public interface SetupFinishedListener {

        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {

        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {

        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    private final Context context;

    public BillingHelper(Context context) {

        this.context = context;
    }

    /** For tests only: records a purchase of the product, as the store would after a payment. */
    public static void recordPurchase(Context context, String sku) {

        context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE).edit().putBoolean(sku, true).apply();
    }

    public void startSetup(SetupFinishedListener listener) {

        listener.onSetupFinished(new BillingResult(true));
    }

    public void queryInventoryAsync(InventoryListener listener) {

        listener.onQueryInventoryFinished(new BillingResult(true),
                new Inventory(new HashSet<>(context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE).getAll().keySet())));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {

        listener.onPurchaseFinished(new BillingResult(false), null);
    }
}
