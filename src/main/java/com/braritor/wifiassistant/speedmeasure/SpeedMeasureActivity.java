/*
 * Runs a ping, download and upload test through TrafficMonitor, with this activity as its
 * MonitorListener. Three SpeedItem rows at positions 0, 1 and 2 are marked loading when each phase
 * starts and filled when its result arrives. Progress strings are split into value and unit for
 * the text views and the SpeedMeasureView gauge. The upload result stops the test and opens
 * ResultActivity after 2000 ms with the download speed. The action button uses state to choose
 * between stopping and restarting, and onDestroy releases the tester, cancels the gauge animation
 * and clears pending HandlerUtils posts.
 */
package com.braritor.wifiassistant.speedmeasure;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.HandlerUtils;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.NetworkUtils;
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.SpeedItem;
import com.galvevia.almighty.SpeedItemAdapter;
import com.galvevia.almighty.TrafficMonitor;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.speedmeasure.widget.SpeedMeasureView;

import java.util.ArrayList;
import java.util.List;

public class SpeedMeasureActivity extends BaseActivity implements TrafficMonitor.MonitorListener {
    public ImageView backView;
    public Button actionButton;
    public TextView unitView;
    public TextView speedView;
    public TextView statusView;
    public RecyclerView recyclerView;
    public SpeedItemAdapter adapter;
    public List<SpeedItem> items;
    public SpeedMeasureView speedMeasureView;
    public TrafficMonitor speedTester;
    /**
     * Holds only the numeric part during download progress, then the whole result string from
     * onDownloadResult; openResult sends this as "speed".
     */
    public String downloadSpeed;
    // 1 once the test is stopped or finished, 0 while it runs
    public int state = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_measure;
    }

    @Override
    public void initView() {
        speedMeasureView = findViewById(R.id.speed_view);
        recyclerView = findViewById(R.id.rv_speed);
        UiUtils.disableChangeAnimations(recyclerView);
        backView = findViewById(R.id.iv_back);
        speedView = findViewById(R.id.tv_speed);
        unitView = findViewById(R.id.tv_unit);
        statusView = findViewById(R.id.tv_status);
        actionButton = findViewById(R.id.btn_start);
    }

    @Override
    public void initData() {
        // initAdapter must run before startTest, because callbacks index into items.
        AdHelper.loadAds(this, 600004, 600024);
        initAdapter();
        startTest();
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(this::closeActivity);
        actionButton.setOnClickListener(this::onActionClick);
    }

    private void closeActivity(View view) {
        finish();
    }

    private void onActionClick(View view) {
        // In state 1 the button starts a new test; while a test runs it stops it through
        // stopTest.
        if (state == 1) {
            restartTest();
        } else {
            stopTest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speedTester != null) {
            speedTester.release();
        }
        if (speedMeasureView != null) {
            speedMeasureView.cancelAnimation();
        }
        HandlerUtils.removeAll();
    }

    @Override
    public void onPingStart() {
        statusView.setText(R.string.testing_ping);
        // Positions 0, 1 and 2 follow the order in which createItems adds ping, download and
        // upload.
        setItemActive(0);
    }

    @Override
    public void onDownloadStart() {
        statusView.setText(R.string.testing_download);
        setItemActive(1);
    }

    @Override
    public void onDownloadProgress(String speed) {
        try {
            String[] speedParts = UiUtils.splitSpeed(speed);
            // splitSpeed gives value then unit, and shorter arrays are ignored. A value
            // parseDouble rejects throws after the text is already shown; the catch logs it and
            // the gauge keeps its last speed.
            if (speedParts.length >= 2) {
                downloadSpeed = speedParts[0];
                speedView.setText(downloadSpeed);
                unitView.setText(speedParts[1]);
                speedMeasureView.setSpeed(Double.parseDouble(downloadSpeed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadProgress(String speed) {
        // Handled like download progress, except that the value is not kept in downloadSpeed.
        try {
            String[] speedParts = UiUtils.splitSpeed(speed);
            if (speedParts.length >= 2) {
                String upload = speedParts[0];
                speedView.setText(upload);
                unitView.setText(speedParts[1]);
                speedMeasureView.setSpeed(Double.parseDouble(upload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadStart() {
        statusView.setText(R.string.testing_upload);
        setItemActive(2);
    }

    @Override
    public void onPingResult(String ping) {
        updateItem(0, ping);
    }

    @Override
    public void onDownloadResult(String download) {
        // This replaces the number-only progress value with the full result string.
        downloadSpeed = download;
        updateItem(1, download);
    }

    @Override
    public void onUploadResult(String upload) {
        updateItem(2, upload);
        // stopTest releases the tester and sets state 1, so the button shows the stopped state
        // while the result screen waits 2000 ms.
        stopTest();
        HandlerUtils.postDelayed(this::openResult, 2000L);
    }

    public final void updateItem(int position, String value) {
        // With an empty list nothing is marked, but the adapter is still notified; a position
        // above 2 would throw from get.
        if (items != null && !items.isEmpty()) {
            SpeedItem item = items.get(position);
            item.setLoading(false);
            item.setValue(value);
        }

        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public final void setItemActive(int position) {
        if (items != null && !items.isEmpty()) {
            items.get(position).setLoading(true);
        }
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public final void resetItems() {
        createItems();
        if (adapter != null) {
            // After createItems the count is 3, so rows 0 to 2 are redrawn.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public final void createItems() {
        // Clearing and refilling keeps the same list object the adapter holds, so resetItems can
        // notify a range instead of setting a new adapter. items must be non-null here, which
        // initAdapter ensures by creating it first.
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        items.add(new SpeedItem(R.string.ping,
                "--ms", R.drawable.ic_speed_ping));
        items.add(new SpeedItem(R.string.download, "--m/s",
                R.drawable.ic_speed_download));
        items.add(new SpeedItem(R.string.upload, "--m/s",
                R.drawable.ic_speed_upload));
    }

    public final void restartTest() {
        // A result still waiting to open belongs to the previous test.
        HandlerUtils.removeAll();
        resetItems();
        actionButton.setText(R.string.stop_test);
        // State 0 marks a running test, so the next click stops it; startTest sets the stopped
        // state again when there is no network.
        state = 0;
        startTest();
    }

    public final void startTest() {
        // Each start builds a new TrafficMonitor. The previous one was released in stopTest.
        if (NetworkUtils.isNetworkConnected(this)) {
            // The activity is both the Context and the listener that receives every phase
            // callback.
            speedTester = new TrafficMonitor(this, this);
            speedTester.startLoop();
        } else {
            // Without a network, the screen goes straight to the stopped state with state 1, so
            // the next click tries again.
            stopTest();
            Toast.makeText(this, R.string.no_network,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final void stopTest() {
        statusView.setText("");
        speedView.setText("");
        unitView.setText("");
        actionButton.setText(R.string.restart_test);
        if (speedTester != null) {
            speedTester.release();
        }
        // Unlike the tester, speedMeasureView is not null-checked, so stopTest must not run before
        // initView.
        speedMeasureView.reset();
        state = 1;
    }

    public final void initAdapter() {
        items = new ArrayList<>();
        createItems();
        adapter = new SpeedItemAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    private void openResult() {
        // Marks the speed measurement complete before the result screen opens and this activity
        // finishes.
        ProgressTracker.completeSpeedMeasure();
        Intent intent = new Intent(
                SpeedMeasureActivity.this, ResultActivity.class);
        intent.putExtra("result_type", ResultType.SPEED_MEASURE);
        intent.putExtra("speed", downloadSpeed);
        IntentUtils.startActivityAndFinish(this, intent, false);
    }
}
