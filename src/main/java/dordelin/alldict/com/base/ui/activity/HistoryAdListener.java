/*
 * Banner ad listener for HistoryActivity: it reveals the ad view once an ad loads and retries a
 * failed load with a fresh request.
 */
package dordelin.alldict.com.base.ui.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class HistoryAdListener extends AdListener {

	final HistoryActivity activity;

	HistoryAdListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// adRetryCount lives on the activity and is never reset here, so failures cause at most
		// two retries.
		if(activity.adRetryCount < 2) {
			// Try again (maximum 2 times)
			activity.adRetryCount++;
			AdRequest adRequest = new AdRequest.Builder().build();
			activity.adView.loadAd(adRequest);
		}
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adView.setVisibility(View.VISIBLE);
	}
}
