/*
 * Receives the inventory query result for BillingActivity. If the purchase SKU is already owned,
 * it sets the purchased flag and reports the restore; otherwise it starts the purchase flow for
 * that SKU.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;
import app.dictionary.core.main.billing.BillingHelper;
import app.dictionary.core.main.billing.BillingResult;
import app.dictionary.core.main.billing.Inventory;

import android.view.View;

class BillingRestoreListener implements BillingHelper.InventoryListener {
	
	final BillingActivity activity;

	BillingRestoreListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		this.activity.progressBar.setVisibility(View.GONE);

		if(result.isFailure()) {
			// A failed query ends here, with no purchase flow and no message.
			return;
		}

		if(inventory.getPurchase("dordelin.alldict.uzen.buy") != null) {
			AppPrefs.getInstance(this.activity).setPurchased(true);
			this.activity.showMessage(this.activity.getString(R.string.buying_restored));
		} else {
			// Not owning the SKU leads straight into buying it, with initListener receiving the
			// outcome.
			this.activity.billingProcessor.launchPurchaseFlow(this.activity, "dordelin.alldict.uzen.buy", 10001, this.activity.initListener);
		}
	}
}
