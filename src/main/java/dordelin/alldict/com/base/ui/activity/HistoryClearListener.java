package dordelin.alldict.com.base.ui.activity;

import app.data.HistoryStore;

import android.content.DialogInterface;

class HistoryClearListener implements DialogInterface.OnClickListener {

	final HistoryActivity activity;

	HistoryClearListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// History is cleared and the list redrawn before the dialog closes. initInterstitial runs
		// last.
		HistoryStore.getInstance(this.activity).clear();
		this.activity.refreshAdapter();
		dialog.dismiss();

		this.activity.initInterstitial();
	}
}
