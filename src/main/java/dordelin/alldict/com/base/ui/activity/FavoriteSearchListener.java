/*
 * Connects the search view to listFragment's filter, so the favorites list is narrowed on every
 * text change and on submit.
 */
package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.widget.SearchView;

class FavoriteSearchListener implements SearchView.OnQueryTextListener {

	final FavoriteViewActivity activity;

	FavoriteSearchListener(FavoriteViewActivity activity) {
		this.activity = activity;
	}

	void applyQuery(String query) {
		this.activity.listFragment.filter(query);
	}

	@Override
	public boolean onQueryTextChange(String query) {
		applyQuery(query);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		applyQuery(query);
		// Only submit clears focus from the search view; while typing, focus stays. Both methods
		// return true to mark the query as handled.
		this.activity.searchView.clearFocus();
		return true;
	}
}
