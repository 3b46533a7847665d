/*
 * Handles the end of a purchase flow started from BillingActivity: it hides the progress bar, then
 * on success records the purchase in AppPrefs and shows a confirmation message.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;
import app.dictionary.core.main.billing.BillingHelper;
import app.dictionary.core.main.billing.BillingResult;
import app.dictionary.core.main.billing.Purchase;

import android.view.View;

class BillingPurchaseListener implements BillingHelper.PurchaseFinishedListener {
	
	final BillingActivity activity;

	BillingPurchaseListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		// The bar is hidden before the failure check, so it goes away on every outcome, failed or
		// not.
		activity.progressBar.setVisibility(View.GONE);

		if(result.isFailure()) {
			return;
		}

		// Only the "dordelin.alldict.uzen.buy" SKU marks the app as purchased. Other SKUs are
		// ignored.
		if(purchase.getSku().equals("dordelin.alldict.uzen.buy")) {
			AppPrefs.getInstance(this.activity).setPurchased(true);
			this.activity.showMessage(this.activity.getString(R.string.buying_done));
		}
	}
	
}
