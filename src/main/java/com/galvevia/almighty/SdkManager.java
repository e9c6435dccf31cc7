package com.galvevia.almighty;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    // The OAID answer has come (or the device has none): the install report may go now.
    public void onOaidReady() {
        ConversionTracker.getInstance().reportIfNeeded();
    }
}
