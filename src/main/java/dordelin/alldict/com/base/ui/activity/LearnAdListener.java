package dordelin.alldict.com.base.ui.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class LearnAdListener extends AdListener
{
    final LearnActivity activity;

    LearnAdListener(final LearnActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Retries the banner while activity.progress is below 2, incrementing it each time.
     */
    @Override
    public void onAdFailedToLoad(final int errorCode)
    {
        if (activity.progress < 2)
        {
            activity.progress++;
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.adView.loadAd(adRequest);
        }
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
