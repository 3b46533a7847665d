/*
 * Ad listener that, when an ad is closed, lets FavoriteViewActivity go on through handleAdEvent.
 */
package dordelin.alldict.com.base.ui.activity;

import com.google.android.gms.ads.AdListener;

class FavoriteAdListener extends AdListener {

	final FavoriteViewActivity activity;

	FavoriteAdListener(FavoriteViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		this.activity.handleAdEvent();
	}
}
