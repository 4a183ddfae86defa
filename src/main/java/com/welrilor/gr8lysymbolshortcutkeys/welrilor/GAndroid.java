/*
 * Two static helpers that scale a size by display density into pixels.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.res.Resources;
import android.util.TypedValue;

public class GAndroid {

    /**
     * Treats its argument as dp, so 2 at density 2.0 yields 4.
     */
    public static int pxToDp(Resources res, int px) {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, res.getDisplayMetrics());
        return dp;
    }

    public static int dpToPx(Resources res, int dp) {
        int px = 0;

        // Uses the system display metrics; the res argument is not read.
        float density = Resources.getSystem().getDisplayMetrics().density;

        px = (int) (dp * density);

        return px;
    }
}
