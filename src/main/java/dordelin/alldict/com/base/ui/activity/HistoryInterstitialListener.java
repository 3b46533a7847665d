package dordelin.alldict.com.base.ui.activity;

import com.google.android.gms.ads.b_2;

/**
 * Calls c() on interstitialAd only when its b() returns true.
 */
class HistoryInterstitialListener extends b_2 {

	final HistoryActivity activity;

	HistoryInterstitialListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void d() {
		if(activity.interstitialAd.b()) {
			activity.interstitialAd.c();
		}
	}
}
