/*
 * Shows the about screen with a title and a fixed version label, and hides a route to a test
 * screen behind two tap targets. Taps on the logo view count up and, past a threshold, store a
 * test-mode flag in PrefStore. Taps on the version label read that flag and open TestActivity only
 * when it is set.
 */
package com.braritor.wifiassistant.about;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.PrefKeys;
import com.galvevia.almighty.PrefStore;
import com.braritor.cleanmaster.test.TestActivity;

public class AboutActivity extends BaseActivity {

  public ImageView backButton;
  public TextView titleView;
  public TextView versionText;
  public TextView debugButton;

  /**
   * Logo tap count for this activity instance only. It starts at zero and nothing here resets it,
   * so a recreated activity counts from zero again.
   */
  public int clickCount;

  @Override
  public int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void initListeners() {
    // Relies on initView having run first; otherwise these view fields are still null.
    backButton.setOnClickListener(this::onBackClick);
    // Tapping this view more than 15 times unlocks the test screen
    debugButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickCount++;
        // The 16th tap is the first to pass, and each later tap writes true again. The flag is
        // stored, so it outlives this screen.
        if (clickCount > 15) {
          PrefStore.putBoolean(PrefKeys.TEST_MODE, true);
        }
      }
    });

    versionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Defaults to false, so the label does nothing until the logo threshold has been crossed
        // in this or an earlier run.
        boolean testMode = PrefStore.getBoolean(PrefKeys.TEST_MODE, false);
        if (testMode) {
          startActivity(new Intent(AboutActivity.this, TestActivity.class));
        }
      }
    });
  }

  @Override
  public void initView() {
    backButton = findViewById(R.id.back_iv);
    titleView = findViewById(R.id.tv_title);
    versionText = findViewById(R.id.version_tv);
    debugButton = findViewById(R.id.logo);
  }

  @Override
  public void bindData() {
    titleView.setText(R.string.about);
    versionText.setText("1.0.8");
  }

  private void onBackClick(View v) {
    finish();
  }
}
