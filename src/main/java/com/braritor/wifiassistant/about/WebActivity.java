/*
 * Shows one of two bundled text assets in a WebView, chosen by an int extra that start() puts on
 * the launching intent. bindData reads the extra, sets the title to match and then loads the asset
 * URL. A value of 0 means the user agreement and any other value means the privacy text.
 */
package com.braritor.wifiassistant.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.IntentUtils;

public class WebActivity extends BaseActivity {

  private static final String LINK_TYPE = "link_type";

  public WebView webView;
  public int linkType;
  public ImageView backButton;
  public TextView titleView;

  /**
   * Entry point for callers. For example, WebActivity.start(ctx, 1) opens the privacy text.
   */
  public static void start(Context context, int linkType) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(LINK_TYPE, linkType);
    IntentUtils.startIntentSafely(context, intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  public void initListeners() {
    backButton.setOnClickListener(this::onBackClick);
  }

  @Override
  public void initView() {
    webView = findViewById(R.id.mWebView);
    backButton = findViewById(R.id.back_iv);
    titleView = findViewById(R.id.tv_title);
  }

  @Override
  public void bindData() {
    // Must run before the title and load steps so both see the same linkType.
    readLinkType();
    titleView.setText(getString(linkType == 0 ? R.string.user_agreement : R.string.privacy_policy));
    loadContent();
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
  }

  private void onBackClick(View v) {
    finish();
  }

  public final void readLinkType() {
    Intent intent = getIntent();
    // With no intent or no extra, linkType stays 0 and the user agreement is shown.
    if (intent != null) {
      linkType = intent.getIntExtra(LINK_TYPE, 0);
    }
  }

  public final void loadContent() {
    StringBuilder url = new StringBuilder("file:///android_asset/");
    url.append(linkType == 0 ? "user_agreement.txt" : "privacy.txt");
    webView.loadUrl(url.toString());
  }
}
