package com.galvevia.almighty;

import android.util.Log;

public class Logger {
    private static final String TAG = "Sdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "error", e);
    }
}
