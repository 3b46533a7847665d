package dordelin.alldict.com.base.ui.activity;

import app.dictionary.core.main.db.HistoryStore;

import android.content.DialogInterface;

class HistoryClearListener implements DialogInterface.OnClickListener {

	final HistoryActivity activity;

	HistoryClearListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// History is cleared and the list redrawn before the dialog closes. onHistoryCleared runs
		// last.
		HistoryStore.getInstance(this.activity).clear();
		this.activity.refreshList();
		dialog.dismiss();

		this.activity.onHistoryCleared();
	}
}
