package com.galvevia.almighty;

import android.app.Activity;

import java.util.Random;

/**
 * Screen on starts a trigger timer with a random interval and screen off clears it. Once the
 * interval has passed, the next showPendingAd shows the lock-screen ad through TransparentActivity
 * and starts the timer again.
 */
public class AutoOptimizeManager {
    public static final AutoOptimizeManager instance = new AutoOptimizeManager();

    public long lastTriggerTime;
    public long triggerInterval = 60 * 1000L;
    public Random random = new Random();

    public static AutoOptimizeManager getInstance() {
        return instance;
    }

    public void setLastTriggerTime(long time) {
        lastTriggerTime = time;
    }

    /**
     * Picks 30 to 120 seconds.
     */
    public void randomizeTriggerInterval() {
        triggerInterval = (30 + random.nextInt(91)) * 1000L;
    }

    public void showPendingAd(Activity activity) {
        if (lastTriggerTime == 0 || System.currentTimeMillis() - lastTriggerTime < triggerInterval) {
            return;
        }
        lastTriggerTime = System.currentTimeMillis();
        AdLoader.load(activity.getApplicationContext(), 600032, new AdAdapter() {
            @Override
            public void onLoad(LoadedAd ad) {
                if (ad instanceof AdPresenter) {
                    TransparentActivity.launch(ad);
                }
            }
        });
    }
}
