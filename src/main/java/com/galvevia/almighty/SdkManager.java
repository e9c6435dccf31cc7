/*
 * Holds one eagerly built instance whose only job is to pass the OAID-ready signal on to
 * ConversionTracker.
 */
package com.galvevia.almighty;

import android.os.Handler;
import android.os.Looper;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    /**
     * The OAID answer has come (or the device has none): the install report may go now. It is
     * posted so that it runs after the OAID callback has stored the OAID.
     */
    public void onOaidReady() {
        // A Handler on the main looper is made per call, so the report runs on the main thread
        // whichever thread signals.
        new Handler(Looper.getMainLooper()).post(() -> ConversionTracker.getInstance().reportIfNeeded());
    }
}
