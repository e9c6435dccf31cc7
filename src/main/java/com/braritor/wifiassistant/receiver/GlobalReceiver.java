/*
 * Listens for screen-off, user-present and screen-on broadcasts and updates shared singletons and
 * stored preferences. Screen off applies the ClassRouter remote config, sets the
 * AutoOptimizeManager trigger time to 0, logs an event, and records a screen-off time. Screen on
 * picks a new trigger interval and stamps the current time. When the "KEY_LOCK_SCREEN" preference
 * is set (it defaults to true), screen off finishes every tracked activity and calls
 * DeviceStateHelper.showNewsScene, while user present and screen on pass the ForegroundTracker's
 * current entry to ActivityTracker.findActivity.
 */
package com.braritor.wifiassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galvevia.almighty.AutoOptimizeManager;
import com.galvevia.almighty.ActivityTracker;
import com.galvevia.almighty.ClassRouter;
import com.galvevia.almighty.DateUtils;
import com.galvevia.almighty.DeviceStateHelper;
import com.galvevia.almighty.EventLogger;
import com.galvevia.almighty.ForegroundTracker;
import com.galvevia.almighty.PrefKeys;
import com.galvevia.almighty.PrefStore;

public class GlobalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with a null or empty action does nothing, so equals below never runs on null.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            ClassRouter.getInstance().applyRemoteConfig();
            // A zero trigger time while the screen is off is replaced by the current time on the
            // next screen on.
            AutoOptimizeManager.getInstance().setLastTriggerTime(0L);
            EventLogger.logEvent("fn_lock", true);
            if (PrefStore.getBoolean("KEY_LOCK_SCREEN", true)) {
                ActivityTracker.finishAll();
                DeviceStateHelper.showNewsScene(context);
            }
            long screenOffTime = PrefStore.getLong(PrefKeys.SCREEN_OFF_TIME);
            // The time is stored only when none is saved yet (0) or DateUtils says it has expired,
            // so repeated screen offs keep the first time.
            if (screenOffTime == 0 || DateUtils.isExpired(screenOffTime)) {
                PrefStore.putLong(PrefKeys.SCREEN_OFF_TIME, System.currentTimeMillis());
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            EventLogger.logEvent("fn_lock_unlock", true);
            if (PrefStore.getBoolean("KEY_LOCK_SCREEN", true)) {
                ActivityTracker.findActivity(ForegroundTracker.getInstance().getCurrent());
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            AutoOptimizeManager.getInstance().randomizeTriggerInterval();
            AutoOptimizeManager.getInstance().setLastTriggerTime(System.currentTimeMillis());
            if (PrefStore.getBoolean("KEY_LOCK_SCREEN", true)) {
                ActivityTracker.findActivity(ForegroundTracker.getInstance().getCurrent());
            }
        }
    }
}
