/*
 * Int settings whose keys are prefixed with PrefKeys.KEY_PREFIX before going to PrefStore; a
 * missing key reads as 0.
 */
package com.galvevia.almighty;

public class SettingsStore {
    public static void putInt(String key, int value) {
        PrefStore.putInt(PrefKeys.KEY_PREFIX + key, value);
    }

    public static int getInt(String key) {
        return PrefStore.getInt(PrefKeys.KEY_PREFIX + key, 0);
    }

}
