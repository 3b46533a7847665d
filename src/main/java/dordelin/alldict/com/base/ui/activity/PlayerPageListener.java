/*
 * Plays the phrase for each page the user lands on in the player pager. The selected position is
 * first stored as the index in the shared PlaybackManager, then an "action.play" intent is sent to
 * PlayerService. Because of this order, the index is already set when the service handles the
 * request. Scroll progress and scroll state are ignored.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.service.PlayerService;
import dordelin.alldict.com.base.util.PlaybackManager;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

class PlayerPageListener implements ViewPager.OnPageChangeListener
{
    final PlayerActivity activity;

    PlayerPageListener(final PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(final int position)
    {
        PlaybackManager.getInstance().setIndex(position);
        Intent intent = new Intent(activity, PlayerService.class);
        intent.setAction("action.play");
        activity.startService(intent);
    }

    @Override
    public void onPageScrollStateChanged(final int state)
    {

    }
}
