/*
 * Banner ad callbacks for the phrase screen, sharing the adView and adRetryCount fields of
 * PhraseActivity. Failed loads are retried a limited number of times, and the banner is made
 * visible only after a load succeeds.
 */
package dordelin.alldict.com.base.ui.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class PhraseAdListener extends AdListener
{
    final PhraseActivity activity;

    PhraseAdListener(final PhraseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Retries the banner while activity.adRetryCount is below 2, incrementing it each time.
     * Retries stop once it reaches 2.
     */
    @Override
    public void onAdFailedToLoad(final int errorCode)
    {
        if (activity.adRetryCount < 2)
        {
            activity.adRetryCount++;
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.adView.loadAd(adRequest);
        }
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        // The banner is shown only after an ad has actually loaded.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
