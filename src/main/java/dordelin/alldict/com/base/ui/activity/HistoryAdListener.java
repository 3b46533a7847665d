package dordelin.alldict.com.base.ui.activity;

import android.view.View;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

class HistoryAdListener extends b_2 {

	final HistoryActivity activity;

	HistoryAdListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int errorCode) {
		// The counter is never reset here, so at most two extra requests are made for each
		// activity.
		if(activity.adRetryCount < 2) {
			// Try again (maximum 2 times)
			activity.adRetryCount++;
			d_2 adRequest = new d_2.a_2().a();
			activity.adView.a(adRequest);
		}
	}

	@Override
	public void d() {
		super.d();
		activity.adView.setVisibility(View.VISIBLE);
	}
}
