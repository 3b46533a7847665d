package dordelin.alldict.com.base.ui.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Calls show() on interstitialAd only when its isLoaded() returns true.
 */
class HistoryInterstitialListener extends AdListener {

	final HistoryActivity activity;

	HistoryInterstitialListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if(activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
