/*
 * Shows this month's and today's data usage against a monthly allowance kept in PrefStore.
 * initData reads the app list from the intent, then reads the allowance. When the allowance is not
 * positive, it starts TrafficTotalLoader, which calls back onTotalTrafficLoaded; otherwise the
 * totals are shown at once. showTrafficTotals re-reads the allowance, and refreshTrafficViews
 * fills the text, the progress bars and the wave view from TrafficUtils counts, using the
 * allowance converted through toBytesFromGb as every maximum. Tapping the allowance runs the
 * loader again, and the details button passes the app list to TrafficDetailsActivity.
 */
package com.braritor.wifiassistant.trafficstatistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.ActivityTracker;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.AdPresenter;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.DensityUtils;
import com.galvevia.almighty.EventLogger;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.TrafficRecord;
import com.galvevia.almighty.TrafficTotalLoader;
import com.galvevia.almighty.TrafficUtils;
import com.braritor.wifiassistant.trafficstatistics.widget.TrafficProgressView;
import com.braritor.wifiassistant.trafficstatistics.widget.WaveLoadingView;

import java.util.List;

/**
 * 流量统计结果页
 */
public class TrafficResultActivity extends BaseActivity implements TrafficTotalLoader.Callback {

    public TextView titleView;
    public ImageView backButton;
    public TextView totalTrafficView;
    public TextView todayUsedView;
    public TextView monthUsedView;
    public TrafficProgressView todayProgressView;
    public TrafficProgressView monthProgressView;
    /**
     * The allowance stored under month_total_traffic, converted with toBytesFromGb before it is
     * used as a maximum.
     */
    public float monthTotalTraffic;
    public Button detailsButton;
    public TextView totalUsedView;
    public List<TrafficRecord> appList;
    public WaveLoadingView waveView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_result;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        totalTrafficView = findViewById(R.id.tv_month_total);
        todayUsedView = findViewById(R.id.tv_today_used);
        monthUsedView = findViewById(R.id.tv_month_used);
        todayProgressView = findViewById(R.id.progress_today);
        monthProgressView = findViewById(R.id.progress_month);
        detailsButton = findViewById(R.id.btn_details);
        totalUsedView = findViewById(R.id.tv_total_used);
        waveView = findViewById(R.id.wave_view);

        // Uses the presenter registered under 600004 by TrafficStatisticsActivity, shows it once
        // and drops it from the map, so it is never reused.
        showCachedAd(600004);
        EventLogger.logEvent("fn_index_traffic_finish", false);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        // Runs TrafficTotalLoader again, with this activity as its callback.
        totalTrafficView.setOnClickListener(this::fetchTotalTraffic);
        detailsButton.setOnClickListener(this::openDetails);
    }

    private void fetchTotalTraffic(View view) {
        TrafficTotalLoader.start(this, this);
    }

    @Override
    public void onTotalTrafficLoaded() {
        // Takes no value from the loader; showTrafficTotals reads the allowance again from
        // PrefStore.
        showTrafficTotals();
    }

    /** 获取每月流量后，显示到界面上 */
    public final void showTrafficTotals() {
        // 获取每月流量
        monthTotalTraffic = PrefStore.getFloat("month_total_traffic");
        // 显示每月流量
        totalTrafficView.setText(String.valueOf(monthTotalTraffic));

        refreshTrafficViews();
    }

    @Override
    public void initData() {
        // The app list is read first, so openDetails has it whichever branch below runs.
        readAppList();
        titleView.setText(R.string.title_traffic_statistics);

        monthTotalTraffic = PrefStore.getFloat("month_total_traffic");
        // Only a positive allowance is shown directly. At 0 or below the loader is started, and
        // its callback shows the totals later; for example, 0 starts the loader and 5.0 shows the
        // totals at once.
        if (monthTotalTraffic <= 0) {
            TrafficTotalLoader.start(this, this);
        } else {
            showTrafficTotals();
        }
    }

    private void openDetails(View view) {
        // Does nothing when the intent carried no list.
        if (appList != null) {
            TrafficDetailsActivity.start(this, appList);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes the loading page if ActivityTracker still holds it, so going back does not
        // return to it.
        Activity activity = ActivityTracker.findActivity(TrafficStatisticsActivity.class);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        super.onBackPressed();
    }

    /**
     * 读取app列表，内容从intent获取
     */
    public final void readAppList() {
        Intent intent = getIntent();
        if (intent != null) {
            appList = (List<TrafficRecord>) intent.getSerializableExtra("app_list");
        }
    }

    @Override
    public void releaseWaveView() {
        super.releaseWaveView();
        if (waveView != null) {
            waveView.release();
            waveView = null;
        }
    }

    public final void showCachedAd(int type) {
        AdPresenter adPresenter = (AdPresenter) AdHelper.adCache.get(type);
        // Does nothing when no presenter is cached under the key.
        if (adPresenter != null) {
            adPresenter.show();
            AdHelper.adCache.remove(type);
        }
    }

    public final void refreshTrafficViews() {
        // Both counts come from TrafficUtils and are shown through Formatter.formatFileSize, which
        // takes bytes.
        long todayUsed = TrafficUtils.getTodayTotal(this);
        long monthUsed = TrafficUtils.getMonthTotalTraffic(this);
        todayUsedView.setText(Formatter.formatFileSize(this, todayUsed));
        monthUsedView.setText(Formatter.formatFileSize(this, monthUsed));
        // The today and month bars share the monthly allowance as their maximum, so today's bar
        // shows the day's use as a share of the month's allowance.
        todayProgressView.setTotalProgress(DensityUtils.toBytesFromGb(monthTotalTraffic));
        monthProgressView.setTotalProgress(DensityUtils.toBytesFromGb(monthTotalTraffic));
        todayProgressView.setCurrentProgress(todayUsed);
        monthProgressView.setCurrentProgress(monthUsed);
        totalUsedView.setText(Formatter.formatFileSize(this, monthUsed));
        // The wave view gets the same month usage and maximum as the month bar.
        waveView.setCurrentProgress(monthUsed);
        waveView.setTotalProgress(DensityUtils.toBytesFromGb(monthTotalTraffic));

        // Usage is saved again after every refresh.
        saveTrafficUsage(monthUsed, todayUsed);
    }

    public final void saveTrafficUsage(long monthUsed, long todayUsed) {
        // Usage is written to PrefStore only below Android 6.0 (API 23); on newer versions this
        // method stores nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PrefStore.putLong("month_used_traffic", monthUsed);
            PrefStore.putLong("today_used_traffic", todayUsed);
        }
    }
}
