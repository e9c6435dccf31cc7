package com.galvevia.almighty;

import android.content.Context;

/**
 * The app context for the ad layer, set by AdLoader.init.
 */
public class AppContext {
    public static Context context;
}
