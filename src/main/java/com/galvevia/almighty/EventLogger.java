package com.galvevia.almighty;

import android.util.Log;

/**
 * Analytics events, written to the Android log under the tag "EventLogger". lockScreen tells
 * whether the event comes from the lock-screen pages.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void logEvent(String event, boolean lockScreen) {
        Log.i(TAG, event + (lockScreen ? " [lock]" : ""));
    }

    public static void log(String event, boolean lockScreen) {
        logEvent(event, lockScreen);
    }

    public static void logEventWithValue(String key, String value, String event, boolean lockScreen) {
        Log.i(TAG, event + " " + key + "=" + value + (lockScreen ? " [lock]" : ""));
    }
}
