/*
 * Dialog click handler that calls BillingActivity.restartMain, whichever button was pressed.
 */
package dordelin.alldict.com.base.ui.activity;

import android.content.DialogInterface;

class BillingRetryListener implements DialogInterface.OnClickListener {
	
	final BillingActivity activity;

	BillingRetryListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.restartMain();
	}
}
