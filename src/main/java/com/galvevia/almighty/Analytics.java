package com.galvevia.almighty;

/**
 * Pings from the external-scene framework.
 */
public class Analytics {
    public static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void track() {
        EventLogger.logEvent("host_track", false);
    }
}
