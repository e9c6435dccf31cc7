package com.galvevia.almighty;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread posts on a Handler of its own, so removeAll drops only what was posted here.
 */
public class HandlerUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeAll() {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
