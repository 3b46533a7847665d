package dordelin.alldict.com.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page scroll takes setScrollDurationFactor times as long. ViewPager keeps its
 * scroller private, so a stretching one is put in its place.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private double factor = 1;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {

        super(context, attrs);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new DecelerateInterpolator()) {

                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {

                    super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
                }
            });
        } catch (ReflectiveOperationException e) {
            // the usual scroll duration stays
        }
    }

    public void setScrollDurationFactor(double factor) {

        this.factor = factor;
    }
}
