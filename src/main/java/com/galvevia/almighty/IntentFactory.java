package com.galvevia.almighty;

import com.braritor.wifiassistant.main.MainActivity;

public class IntentFactory {
    // The app's entry screen.
    public static Class<?> getLaunchClass() {
        return MainActivity.class;
    }

    // The screen a pending ad is shown over.
    public static Class<?> activityClass() {
        return TransparentActivity.class;
    }
}
