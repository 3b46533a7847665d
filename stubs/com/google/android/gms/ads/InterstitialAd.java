// Stand-in for the Google Mobile Ads full-screen ad (the real SDK is not served): it fetches
// nothing, reports each request as finding no ad, and is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {

        this.listener = listener;
    }

    public void loadAd(AdRequest request) {

        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {

        return false;
    }

    public void show() {
    }
}
