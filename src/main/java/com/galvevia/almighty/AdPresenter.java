package com.galvevia.almighty;

import android.app.Activity;

/**
 * A loaded full-screen ad.
 */
public class AdPresenter extends LoadedAd {
    public AdBase ad;

    public AdPresenter(AdBase ad) {
        this.ad = ad;
    }

    /**
     * Shows the ad over the screen it loaded in. When that screen is gone the ad goes through
     * TransparentActivity, which calls this again while it is the newest screen.
     */
    public void show() {
        if (ad.activity == null || ad.activity.isFinishing()) {
            Activity newest = ActivityTracker.activityStack.isEmpty() ? null : ActivityTracker.activityStack.peek();
            if (!(newest instanceof TransparentActivity) || newest.isFinishing()) {
                TransparentActivity.launch(this);
                return;
            }
            ad.activity = newest;
        }
        ad.show();
    }
}
