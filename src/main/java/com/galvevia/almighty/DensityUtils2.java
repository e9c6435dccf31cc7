package com.galvevia.almighty;

import com.braritor.wifiassistant.WiFiAssistantApp;

/**
 * 屏幕尺寸相关工具类
 *
 */
public class DensityUtils2 {

    /**
     * Dp转Px
     */
    public static int dpToPx(float dp) {
        final float scale = WiFiAssistantApp.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values: 1.5dp at density 3 is 4.5, giving 5px.
        return (int) (dp * scale + 0.5f);
    }
}
