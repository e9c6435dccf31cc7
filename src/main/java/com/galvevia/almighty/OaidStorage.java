package com.galvevia.almighty;

import android.content.Context;

/**
 * Keeps the OAID under PrefKeys.oaid, where ConversionTracker reads it.
 */
public class OaidStorage {
    public Context context;

    public OaidStorage(Context context) {
        this.context = context;
    }

    public void save(String oaid) {
        PrefStore.putString(PrefKeys.oaid, oaid);
    }
}
