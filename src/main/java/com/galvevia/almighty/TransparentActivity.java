package com.galvevia.almighty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class TransparentActivity extends Activity {
    /**
     * Handed over through a static field, not the Intent. It is cleared in onDestroy and right
     * after an AdPresenter is shown.
     */
    public static LoadedAd pendingAd;
    public Handler handler;

    public static void launch(LoadedAd ad) {
        pendingAd = ad;
        Intent intent = new Intent(AppContext.context, IntentFactory.activityClass());
        // NEW_TASK lets the start work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdLoader.starter.start(intent);
    }

    public TransparentActivity() {
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
        finishAfterDelay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingAd = null;
        // Drops the pending delayed finish so it cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finishAfterDelay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground ends the screen at once instead of waiting out the delay.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * With no ad it finishes now; otherwise it finishes after 2000 ms. An AdPresenter is shown
     * once, then cleared so onNewIntent cannot show it again.
     */
    public final void finishAfterDelay() {
        if (pendingAd == null) {
            finish();
        } else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2000L);
        }
        if (pendingAd instanceof AdPresenter) {
            ((AdPresenter)pendingAd).show();
            pendingAd = null;
        }
    }
}
