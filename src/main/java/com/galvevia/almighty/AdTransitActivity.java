package com.galvevia.almighty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * A transparent screen for an ad asked for without an Activity: it takes the ad from AdRegistry
 * and loads it here. It ends when the ad's screen covers it, or after 5 s.
 */
public class AdTransitActivity extends Activity {
    public Handler handler = new Handler();

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, AdTransitActivity.class);
        intent.putExtra("ad_id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdBase ad = AdRegistry.getInstance().take(getIntent().getStringExtra("ad_id"));
        if (ad == null) {
            finish();
            return;
        }
        ad.load(this);
        handler.postDelayed(this::finish, 5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
