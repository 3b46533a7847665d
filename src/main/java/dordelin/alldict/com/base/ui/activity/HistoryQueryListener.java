package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the history as the user types.
 */
class HistoryQueryListener implements SearchView.OnQueryTextListener {

	final HistoryActivity activity;

	HistoryQueryListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		this.activity.query = query;
		this.activity.reloadHistory();
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		onQueryTextChange(query);
		this.activity.searchView.clearFocus();
		return true;
	}
}
