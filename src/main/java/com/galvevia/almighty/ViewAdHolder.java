/*
 * Keeps the AdConfig it was built with. Subclasses fill view through setView and report through
 * adListener; release drops only the view reference and keeps the config and listener.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad that is a view, put into a container of the screen.
 */
public abstract class ViewAdHolder extends LoadedAd {
    public AdConfig config;
    public View view;
    public AdListener adListener;

    public ViewAdHolder(AdConfig config) {
        this.config = config;
    }

    public void setView(View view) {
        this.view = view;
    }

    /** Requests the ad; adListener hears how it went. */
    public abstract void show(Context context);

    /** Puts the loaded ad view into the container. */
    public abstract void showIn(ViewGroup container);

    public void release() {
        view = null;
    }
}
