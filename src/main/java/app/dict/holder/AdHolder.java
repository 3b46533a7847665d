/*
 * Holds a list row with a banner ad. For users who are not premium, the constructor hides the ad
 * view, attaches an AdVisibilityListener that reveals it once an ad loads, and then requests an
 * ad. For premium users no ad is requested and adView stays null.
 */
package app.dict.holder;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHolder extends BaseHolder {

    AdView adView;
    private Context context;

    public AdHolder(View view)
    {
        super(view);
        if(!AppPrefs.getInstance(view.getContext()).isPremium())
        {
            adView = view.findViewById(R.id.adViewFull);
            // The ad view starts hidden and stays hidden if no ad ever loads.
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdVisibilityListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void bind(Context context, DetailItem detailItem) {
        this.context = context;
    }
}
