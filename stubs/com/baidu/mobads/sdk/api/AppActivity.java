// Stand-in for the Baidu SDK's AppActivity: the detail page of a content item, with a title bar in
// the chosen colour theme.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    public enum ActionBarColorTheme {
        ACTION_BAR_GREEN_THEME(0xFF2E7D32);

        public final int color;

        ActionBarColorTheme(int color) {
            this.color = color;
        }
    }

    static ActionBarColorTheme theme = ActionBarColorTheme.ACTION_BAR_GREEN_THEME;

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        theme = colorTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView bar = new TextView(this);
        bar.setBackgroundColor(theme.color);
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
