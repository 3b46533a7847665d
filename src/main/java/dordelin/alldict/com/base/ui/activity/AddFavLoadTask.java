/*
 * Loads items for newWord off the UI thread through DataLoader, then hands their display to
 * AddFavRefreshTask on the UI thread.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.DataLoader;

class AddFavLoadTask implements Runnable {

	final AddFavActivity activity;

	AddFavLoadTask(AddFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			DataLoader.load(this.activity.newWord, this.activity.items);

			this.activity.runOnUiThread(new AddFavRefreshTask(this));
		} catch (Exception e) {
			// Any exception skips the UI refresh, and is only printed.
			e.printStackTrace();
		}
	}
}
