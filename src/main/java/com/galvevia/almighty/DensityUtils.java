/*
 * Converts sp and dp sizes to pixels with the application's display metrics, and gigabytes to
 * bytes with decimal units, e.g. 1.5 gives 1.5e9.
 */
package com.galvevia.almighty;

import com.braritor.wifiassistant.WiFiAssistantApp;

/**
 * 屏幕尺寸相关工具类
 *
 */
public class DensityUtils {
    public static int spToPx(float spValue) {
        final float scale = WiFiAssistantApp.getApp().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 at
        // a scale of 2.75 gives 27.5 + 0.5, so 28.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Dp转Px
     */
    public static int dpToPx(float dpValue) {
        final float scale = WiFiAssistantApp.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 使用1000进制换算
     */
    public static double toBytesFromGb(double gbVal){
        return gbVal * 1000 * 1000 * 1000;
    }
}
