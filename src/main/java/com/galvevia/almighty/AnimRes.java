package com.galvevia.almighty;

import com.braritor.wifiassistant.R;

/**
 * The transition played when a full-screen ad opens.
 */
public class AnimRes {
    public static int enterAnim = R.anim.ad_fade_in;
    public static int exitAnim = R.anim.ad_fade_out;
}
