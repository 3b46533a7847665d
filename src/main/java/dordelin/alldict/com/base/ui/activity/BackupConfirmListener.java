/*
 * Confirm handler for a backup dialog: it closes the dialog first, then asks BackupActivity to
 * show its interstitial.
 */
package dordelin.alldict.com.base.ui.activity;

import android.content.DialogInterface;

class BackupConfirmListener implements DialogInterface.OnClickListener {

	final BackupActivity activity;

	BackupConfirmListener(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		this.activity.showInterstitial();
	}
}
