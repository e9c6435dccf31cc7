// Stand-in for the Baidu SDK's content detail page (com.baidu.mobads.AppActivity), with a title bar in
// the colour theme chosen through com.baidu.mobads.sdk.api.AppActivity.
package com.baidu.mobads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView bar = new TextView(this);
        bar.setBackgroundColor(com.baidu.mobads.sdk.api.AppActivity.theme.color);
        bar.setTextColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(32, 32, 32, 32);
        bar.setText("详情");
        bar.setOnClickListener(v -> finish());
        root.addView(bar);
        TextView body = new TextView(this);
        body.setPadding(32, 32, 32, 32);
        body.setTextSize(18);
        body.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(body);
        setContentView(root);
    }
}
