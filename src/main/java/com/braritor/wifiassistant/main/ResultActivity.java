/*
 * Shows the outcome screen for a finished feature. handleIntent reads "result_type", and
 * dispatchResult inflates the matching layout into result_container, sets the icon, logs an event
 * and then shows any ads cached under keys 600004 and 600024. Figures come from intent extras
 * ("speed", "devices_num", "devices_list") or from PrefStore values saved by earlier screens. Back
 * first closes any tracked feature screens, then returns to MainActivity when the intent carried
 * "start" as true, and otherwise uses the default back behaviour.
 */
package com.braritor.wifiassistant.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.ActivityTracker;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.AdPresenter;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.EventLogger;
import com.galvevia.almighty.ViewAdHolder;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.braritor.wifiassistant.safescan.SafeScanActivity;
import com.braritor.wifiassistant.speedmeasure.SpeedMeasureActivity;
import com.braritor.wifiassistant.wifi.devices.WiFiDevicesActivity;

import java.util.List;

/**
 * 结果页
 */

public class ResultActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView resultIcon;
    public LinearLayout container;
    public FrameLayout adContainer;
    /**
     * Set from the "start" extra, which defaults to false, and read by onBackPressed.
     */
    public boolean fromMain;



    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this::onBackClick);

    }

    @Override
    public void initView() {

        backButton = findViewById(R.id.iv_back);
        container = findViewById(R.id.result_container);
        resultIcon = findViewById(R.id.result_icon);
        adContainer = findViewById(R.id.ad_container);
    }

    @Override
    public void initData() {
        handleIntent();

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final void handleIntent() {
        Intent intent = getIntent();
        // Without an intent nothing is shown and no ads are released.
        if (intent != null) {
            fromMain = intent.getBooleanExtra("start", false);
            // dispatchResult switches on this value, so an intent without a ResultType under
            // "result_type" throws NullPointerException.
            dispatchResult((ResultType) intent.getSerializableExtra("result_type"),intent);
        }
    }


    public final void showSafeScanResult(Intent intent) {
        resultIcon.setImageResource(R.drawable.ic_result_safe);
        EventLogger.logEvent("fn_index_safecheck_finish", false);
        View resultView = LayoutInflater.from(this).inflate(R.layout.result_safe_scan, container, false);
        TextView tvTitle = resultView.findViewById(R.id.tv_safe_title);
        // The count defaults to 0 when the caller left out "devices_num".
        tvTitle.setText(getString(R.string.result_safe_scan,(intent.getIntExtra("devices_num",0))));
        TextView btnView = resultView.findViewById(R.id.go_devices);
        btnView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnView.setOnClickListener(v -> openDevices(intent,v));
        container.addView(resultView);
    }

    public final void showSpeedResult(Intent intent) {
        resultIcon.setImageResource(R.drawable.ic_result_speed);
        EventLogger.logEvent("fn_index_speed_finish", false);
        View resultView = LayoutInflater.from(this).inflate(R.layout.result_speed, container, false);
        TextView tvTitle = resultView.findViewById(R.id.tv_title);
        String speedRate = intent.getStringExtra("speed");
        tvTitle.setText(getString(R.string.result_speed_title, speedRate));
        TextView tvContent = resultView.findViewById(R.id.tv_speed_content);
        // A missing or unparsable "speed" extra lands in the catch, so the title is still set but
        // tv_speed_content keeps its layout text.
        try {
            String[] info = UiUtils.splitSpeed(speedRate);
            // Only the first part returned by splitSpeed is parsed as a number and reformatted as
            // bandwidth.
            speedRate =  UiUtils.formatBandwidth(Double.parseDouble(info[0]));
            tvContent.setText(getString(R.string.result_speed_content, speedRate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(resultView);
    }

    public final void showHardwareResult(Intent intent) {
        resultIcon.setImageResource(R.drawable.ic_result_hardware);
        EventLogger.logEvent("fn_index_hardware_finish", false);
        View resultView = LayoutInflater.from(this).inflate(R.layout.result_hardware, container, false);
        TextView tvContent = resultView.findViewById(R.id.total_size);
        // Shows the value HardwareOptimizationActivity saved, or "10%" if none was stored.
        tvContent.setText(getString(R.string.result_hardware, PrefStore.getString("hardware_optimization","10%")));
        container.addView(resultView);
    }


    public final void showBoosterResult(Intent intent) {
        resultIcon.setImageResource(R.drawable.ic_result_speed);
        EventLogger.logEvent("fn_index_superacc_finish", false);
        View resultView = LayoutInflater.from(this).inflate(R.layout.result_booster, container, false);
        TextView tvTitle = resultView.findViewById(R.id.tv_booster_title);
        // "booster_network" falls back to "10%" when it was never written.
        tvTitle.setText(getString(R.string.result_booster,PrefStore.getString("booster_network", "10%")));
        container.addView(resultView);
    }

    public final void showCleanResult(Intent intent) {
        resultIcon.setImageResource(R.drawable.ic_result_speed);
        View resultView = LayoutInflater.from(this).inflate(R.layout.result_clean, container, false);
        TextView tvTitle = resultView.findViewById(R.id.tv_clean_title);
        // The number of cleaned apps defaults to 0 when nothing was saved.
        int appNum = PrefStore.getInt("clean_app_num", 0);
        tvTitle.setText(getString(R.string.result_clean, appNum));
        container.addView(resultView);
    }


    public final void showBatteryResult(Intent intent) {
        resultIcon.setImageResource(R.drawable.ic_result_hardware);
        View resultView = LayoutInflater.from(this).inflate(R.layout.result_battery, container, false);
        // The battery layout is added as it is, with no text filled from extras or PrefStore.
        container.addView(resultView);
    }

    @Override
    public void onBackPressed() {
        // Feature screens are closed first so that back cannot return into one of them.
        finishOtherActivities();
        if (fromMain) {
            IntentUtils.startActivityClassAndFinish(this, MainActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    public final void finishOtherActivities() {
        Activity svgaActivity = ActivityTracker.findActivity(SvgaActivity.class);
        Activity speedActivity = ActivityTracker.findActivity(SpeedMeasureActivity.class);
        Activity boosterActivity = ActivityTracker.findActivity(SuperBoosterActivity.class);
        Activity secActivity = ActivityTracker.findActivity(SafeScanActivity.class);
        Activity appOptActivity = ActivityTracker.findActivity(HardwareOptimizationActivity.class);

        // The isFinishing checks skip screens that are already closing, so finish is not requested
        // twice.
        if (svgaActivity != null && !svgaActivity.isFinishing()) {
            svgaActivity.finish();
        }

        if (boosterActivity != null && !boosterActivity.isFinishing()) {
            boosterActivity.finish();
        }

        if (secActivity != null && !secActivity.isFinishing()) {
            secActivity.finish();
        }

        if (appOptActivity != null && !appOptActivity.isFinishing()) {
            appOptActivity.finish();
        }

        if (speedActivity != null && !speedActivity.isFinishing()) {
            speedActivity.finish();
        }
    }

    private void openDevices(Intent intent, View view) {
        WiFiDevicesActivity.start(ResultActivity.this, (List) intent.getSerializableExtra("devices_list"));
    }

    public final void dispatchResult(ResultType resultType, Intent intent) {
        // A type missing from this switch leaves the container empty, but the ads are still
        // released.
        switch (resultType) {
            case BATTERY_COOL:
                showBatteryResult(intent);
                break;
            case SUPER_BOOSTER:
                showBoosterResult(intent);
                break;
            case SUPER_CLEAN:
                showCleanResult(intent);
                break;
            case SPEED_MEASURE:
                showSpeedResult(intent);
                break;
            case SAFE_SCAN:
                showSafeScanResult(intent);
                break;
            case HARDWARE_OPTIMIZATION:
                showHardwareResult(intent);
                break;
        }
        releaseAds(600004, 600024);
    }

    /**
     * Each cached ad is shown once and then removed from AdHelper.adCache, so a later result
     * screen will not show it again; a missing key is skipped. The casts require the entries under
     * these keys to be those types.
     */
    public void releaseAds(int nativeKey, int feedKey) {
        AdPresenter nativeAd = (AdPresenter) AdHelper.adCache.get(nativeKey);
        ViewAdHolder feedAd = (ViewAdHolder) AdHelper.adCache.get(feedKey);
        if (nativeAd != null) {
            nativeAd.show();
            AdHelper.adCache.remove(nativeKey);
        }
        if (feedAd != null) {
            feedAd.showIn(adContainer);
            AdHelper.adCache.remove(feedKey);
        }
    }
}
