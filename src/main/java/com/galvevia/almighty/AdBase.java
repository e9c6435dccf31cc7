package com.galvevia.almighty;

import android.app.Activity;
import android.content.Context;

/**
 * One full-screen ad source. load(Context) asks the SDK for the ad, show() shows it once loaded.
 */
public abstract class AdBase {
    public AdRequest adRequest;
    public AdListener callback;
    /** The screen the ad loaded in; it is shown over this screen. */
    public Activity activity;

    public AdBase(AdRequest request) {
        adRequest = request;
    }

    public abstract void load(Context context);

    public abstract void show();

    public void release() {
        callback = null;
    }
}
