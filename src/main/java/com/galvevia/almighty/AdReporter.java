package com.galvevia.almighty;

/**
 * Reports ad shows; the tracking id is the event id.
 */
public class AdReporter {
    public static final AdReporter instance = new AdReporter();

    public static AdReporter getInstance() {
        return instance;
    }

    public void reportShow(String id) {
        EventLogger.logEvent(id, false);
    }
}
