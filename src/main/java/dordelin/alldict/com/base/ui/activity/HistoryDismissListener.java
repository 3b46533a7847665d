/*
 * Dialog button handler for HistoryActivity that only closes the dialog and leaves history as it
 * is.
 */
package dordelin.alldict.com.base.ui.activity;

import android.content.DialogInterface;

class HistoryDismissListener implements DialogInterface.OnClickListener {

	final HistoryActivity activity;

	HistoryDismissListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
