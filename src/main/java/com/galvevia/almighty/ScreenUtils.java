/*
 * Reads the display metrics through AppContext.context, which must be set before any call; pxToDp
 * divides by density, so 300 px at density 3.0 gives 100 dp.
 */
package com.galvevia.almighty;

import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float pxToDp(int px) {
        return px / metrics().density;
    }

    public static DisplayMetrics metrics() {
        return AppContext.context.getResources().getDisplayMetrics();
    }
}
