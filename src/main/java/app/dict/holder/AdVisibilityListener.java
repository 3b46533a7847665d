package app.dict.holder;

import android.view.View;

import com.google.android.gms.ads.AdListener;

// Reveals the ad view once an ad has loaded.
class AdVisibilityListener extends AdListener {

    final AdHolder holder;

    AdVisibilityListener(AdHolder holder)
    {
        this.holder = holder;
    }

    /**
     * The view starts out GONE, so an ad that fails to load takes up no space.
     */
    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        holder.adView.setVisibility(View.VISIBLE);
    }
}
