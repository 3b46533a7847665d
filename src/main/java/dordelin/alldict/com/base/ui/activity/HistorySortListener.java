package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.AppPrefs;
import app.words.list.HistoryListAdapter;

import android.view.View;
import android.widget.AdapterView;

class HistorySortListener implements AdapterView.OnItemSelectedListener {

	final HistoryActivity activity;

	final HistoryListAdapter adapter;

	HistorySortListener(HistoryActivity activity, HistoryListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	/**
	 * The position is saved as the history sort, so the adapter's order must match the stored sort
	 * values.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int id, long arg3) {
		AppPrefs.getInstance(this.activity).setHistorySort(id);
		this.adapter.setSelectedPosition(id);
		this.adapter.notifyDataSetChanged();

		// History is reloaded before refreshList redraws it.
		this.activity.loadHistory();
		this.activity.refreshList();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// none
	}
}
