/*
 * One Handler on the main looper, made when the class loads, carries every posted Runnable to the
 * main thread in post order.
 */
package com.galvevia.almighty;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds, and the Runnable runs on the main thread no sooner than
        // that.
        MAIN.postDelayed(runnable, delayMillis);
    }

    // Runs at once when already on the main thread, otherwise posts.
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
