/*
 * Resolves a color resource to its color int through ContextCompat.
 */
package dordelin.alldict.com.base.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ThemeColors {

    public static int getColor(Context context, int colorRes) {

        return ContextCompat.getColor(context, colorRes);
    }
}
