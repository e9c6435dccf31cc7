package com.galvevia.almighty;

import android.content.Context;

/**
 * Holds the OAID read at start-up.
 */
public class DeviceIdStore {
    public static String oaid;

    public Context context;

    public DeviceIdStore(Context context) {
        this.context = context;
    }
}
