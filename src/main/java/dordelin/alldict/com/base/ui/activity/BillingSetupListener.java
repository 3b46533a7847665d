/*
 * First step of the billing chain: after a successful setup it queries the inventory, with the
 * result going to purchaseListener; on failure it only hides the progress bar.
 */
package dordelin.alldict.com.base.ui.activity;

import app.dictionary.core.main.billing.BillingHelper;
import app.dictionary.core.main.billing.BillingResult;

import android.view.View;

class BillingSetupListener implements BillingHelper.SetupFinishedListener {
	
	final BillingActivity activity;

	BillingSetupListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if(!result.isSuccess()) {
			// Oh noes, there was a problem.
		    this.activity.progressBar.setVisibility(View.GONE);
		    return;
		} else {
			// The query runs asynchronously, so the progress bar stays visible until the inventory
			// listener hides it.
			this.activity.billingProcessor.queryInventoryAsync(this.activity.purchaseListener);
		}
	}
}
