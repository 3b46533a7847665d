/*
 * Runs on the UI thread after AddFavLoadTask has filled the activity's items, wrapping them in a
 * new FavoriteListAdapter and attaching it to the recycler view.
 */
package dordelin.alldict.com.base.ui.activity;

import app.words.list.FavoriteListAdapter;

class AddFavRefreshTask implements Runnable {

	final AddFavLoadTask loader;

	AddFavRefreshTask(AddFavLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.adapter = new FavoriteListAdapter(this.loader.activity.items, this.loader.activity);
		loader.activity.recyclerView.setAdapter(this.loader.activity.adapter);
	}
}
