package dordelin.alldict.com.base.ui.activity;

import com.google.android.gms.ads.b_2;

/**
 * Forwards this callback to the activity's handleAdEvent.
 */
class FavoriteAdListener extends b_2 {

	final FavoriteViewActivity activity;

	FavoriteAdListener(FavoriteViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		this.activity.handleAdEvent();
	}
}
