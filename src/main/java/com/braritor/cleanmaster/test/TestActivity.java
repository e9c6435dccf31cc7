/*
 * Shows a single centred line of text from a string resource, built in code with no layout file.
 */
package com.braritor.cleanmaster.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.braritor.wifiassistant.R;

/**
 * Hidden test screen opened from AboutActivity once test mode is on.
 */
public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.test_screen);
        // The TextView is the whole content view, so it fills the window and its centre gravity
        // centres the text on screen.
        setContentView(textView);
    }
}
