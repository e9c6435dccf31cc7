/*
 * Loading page for traffic statistics. initData starts a TrafficLoadTask and preloads the ad under
 * key 600004, which TrafficResultActivity shows and then drops. A loaded list is posted to
 * openResultPage, which puts it into the intent and leaves through
 * IntentUtils.startActivityAndFinish. On an error, after a 2000 ms delay, the message is shown as
 * a toast and the page goes back. onDestroy cancels the task if one was created.
 */
package com.braritor.wifiassistant.trafficstatistics;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.ThreadUtils;
import com.galvevia.almighty.TrafficLoadTask;
import com.galvevia.almighty.TrafficRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 流量统计页面
 */
public class TrafficStatisticsActivity extends BaseActivity {

    public TextView titleView;
    public ImageView backButton;
    public TrafficLoadTask loadTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_statistics;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {
        titleView.setText(R.string.title_traffic_statistics);

        startLoading();
        AdHelper.loadAd(this, 600004, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * 加载应用列表；成功后打开结果页，失败时提示并退出
     */
    public final void startLoading() {
        loadTask = new TrafficLoadTask(this, new TrafficLoadTask.ResultListener() {
            @Override
            public void onLoaded(final List<TrafficRecord> appList) {
                // The result is posted through ThreadUtils before the result page is opened.
                ThreadUtils.post(() -> openResultPage(appList));
            }

            @Override
            public void onError(final String message) {
                // Waits 2000 ms before showing the message and leaving.
                ThreadUtils.postDelayed(() -> showErrorAndFinish(message), 2000L);
            }
        });
        loadTask.execute();
    }

    private void openResultPage(List<TrafficRecord> appList) {
        Intent intent = new Intent(TrafficStatisticsActivity.this, TrafficResultActivity.class);
        // Uses the same key that TrafficResultActivity reads. The cast throws unless the list
        // implementation is Serializable.
        intent.putExtra("app_list", (Serializable)appList);
        IntentUtils.startActivityAndFinish(this, intent, false);
    }

    /**
     * 显示错误信息并退出
     * @param errorMsg 错误提示
     */
    private void showErrorAndFinish(String errorMsg) {
        Toast.makeText(TrafficStatisticsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        // Going back after the toast ends this page.
        onBackPressed();
    }
}
