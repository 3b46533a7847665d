/*
 * Applies a new history sort choice from the spinner: it stores the index in AppPrefs, marks it
 * selected in the SpinnerAdapter, then reloads and redraws the history.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.AppPrefs;
import app.words.list.SpinnerAdapter;

import android.view.View;
import android.widget.AdapterView;

class HistorySortListener implements AdapterView.OnItemSelectedListener {

	final HistoryActivity activity;

	final SpinnerAdapter adapter;

	HistorySortListener(HistoryActivity activity, SpinnerAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner position itself is saved as the sort index, so it must match the order of
		// the spinner's items.
		AppPrefs.getInstance(this.activity).setSortIndex(position);
		this.adapter.setSelectedPosition(position);
		this.adapter.notifyDataSetChanged();

		// History is reloaded before refreshAdapter redraws it.
		this.activity.reloadHistory();
		this.activity.refreshAdapter();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// none
	}
}
