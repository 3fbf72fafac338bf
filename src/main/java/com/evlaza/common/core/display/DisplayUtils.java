/*
 * Screen size and dp conversion read from the system display metrics, which need no Context.
 */
package com.evlaza.common.core.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * metrics().density);
    }
}
