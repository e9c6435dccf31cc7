// Stand-in for the full-screen ad screen of the Pangle/CSJ SDK (GroMore shows its full-screen ads
// through it as well): a plain screen that says it is an ad, with a close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdScreenActivity extends Activity {
    public interface Events {
        void onShow();

        void onClick();

        void onClose();
    }

    /** Handed from show() to the screen it starts. */
    public static Events pending;
    public Events events;

    public static void show(Activity activity, String adId, Events events) {
        pending = events;
        Intent intent = new Intent(activity, AdScreenActivity.class);
        intent.putExtra("ad_id", adId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = pending;
        pending = null;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView text = new TextView(this);
        text.setText("广告\n" + getIntent().getStringExtra("ad_id"));
        text.setTextColor(Color.WHITE);
        text.setTextSize(28);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) events.onClick();
            }
        });
        Button close = new Button(this);
        close.setText("关闭广告");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(text);
        root.addView(close);
        setContentView(root);
        if (events != null) events.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (events != null && isFinishing()) events.onClose();
    }
}
