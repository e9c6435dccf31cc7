package com.braritor.wifiassistant.speedmeasure;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Runs ping, download and upload through TrafficMonitor, showing each stage in a three-row list.
 * Two seconds after the upload result it opens ResultActivity with the download speed.
 */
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
    public String downloadSpeed;
    // 1 once the test is stopped or finished, 0 while it runs
    public int state = 0;

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @Override
    public void initView() {
        speedMeasureView = (SpeedMeasureView) findViewById(2131297626);
        recyclerView = (RecyclerView) findViewById(2131297133);
        UiUtils.disableChangeAnimations(recyclerView);
        backView = (ImageView) findViewById(2131296649);
        speedView = (TextView) findViewById(2131297582);
        unitView = (TextView) findViewById(2131297596);
        statusView = (TextView) findViewById(2131297590);
        actionButton = (Button) findViewById(2131296461);
    }

    @Override
    public void initData() {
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
        // resetTest.
        if (state == 1) {
            restartTest();
        } else {
            resetTest();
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
        statusView.setText(2131820818);
        // Row indexes follow the order createItems adds rows: 0 ping, 1 download, 2 upload.
        setItemActive(0);
    }

    @Override
    public void onDownloadStart() {
        statusView.setText(2131820817);
        setItemActive(1);
    }

    @Override
    public void onDownloadProgress(String speed) {
        try {
            String[] formattedSpeed = UiUtils.splitSpeed(speed);
            // splitSpeed gives value then unit, and shorter arrays are ignored. A value
            // parseDouble rejects throws after the text is already shown; the catch logs it and
            // the gauge keeps its last speed.
            if (formattedSpeed.length >= 2) {
                downloadSpeed = formattedSpeed[0];
                speedView.setText(downloadSpeed);
                unitView.setText(formattedSpeed[1]);
                speedMeasureView.setSpeed(Double.parseDouble(downloadSpeed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadProgress(String speed) {
        try {
            String[] formattedSpeed = UiUtils.splitSpeed(speed);
            if (formattedSpeed.length >= 2) {
                String upload = formattedSpeed[0];
                speedView.setText(upload);
                unitView.setText(formattedSpeed[1]);
                speedMeasureView.setSpeed(Double.parseDouble(upload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadStart() {
        statusView.setText(2131820827);
        setItemActive(2);
    }

    @Override
    public void onPingResult(String ping) {
        updateItem(0, ping);
    }

    @Override
    public void onDownloadResult(String download) {
        // The final download result replaces the last progress value, so openResult sends this
        // string as "speed".
        downloadSpeed = download;
        updateItem(1, download);
    }

    @Override
    public void onUploadResult(String upload) {
        updateItem(2, upload);
        // resetTest releases the tester and sets state 1, so the button shows the stopped state
        // while the result screen waits 2000 ms.
        resetTest();
        HandlerUtils.postDelayed(this::openResult, 2000L);
    }

    public final void updateItem(int position, String speed) {
        // With a null or empty list no row changes, but the adapter is still notified.
        if (items != null && !items.isEmpty()) {
            SpeedItem item = items.get(position);
            item.setLoading(false);
            item.setValue(speed);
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
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public final void createItems() {
        // The list is cleared in place because the adapter holds this same instance. items must
        // already exist, which initAdapter ensures before the first call.
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        items.add(new SpeedItem(2131820825,
                "--ms", 2131230942));
        items.add(new SpeedItem(2131820824, "--m/s",
                2131230943));
        items.add(new SpeedItem(2131820826, "--m/s",
                2131230944));
    }

    public final void restartTest() {
        // A result still waiting to open belongs to the previous test.
        HandlerUtils.removeAll();
        resetItems();
        actionButton.setText(2131820823);
        // State 0 marks a running test, so the next click stops it; startTest sets the stopped
        // state again when there is no network.
        state = 0;
        startTest();
    }

    public final void startTest() {
        // Each start builds a new TrafficMonitor. The previous one was released in resetTest.
        if (NetworkUtils.isNetworkConnected(this)) {
            speedTester = new TrafficMonitor(this, this);
            speedTester.startLoop();
        } else {
            // Without a network the screen goes straight to the stopped state and shows a toast.
            resetTest();
            Toast.makeText(this, 2131820801,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final void resetTest() {
        statusView.setText("");
        speedView.setText("");
        unitView.setText("");
        actionButton.setText(2131820822);
        if (speedTester != null) {
            speedTester.release();
        }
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
        // Speed-measure progress is marked complete each time the result opens.
        ProgressTracker.completeSpeedMeasure();
        Intent intent = new Intent(
                SpeedMeasureActivity.this, ResultActivity.class);
        intent.putExtra("result_type", ResultType.SPEED_MEASURE);
        intent.putExtra("speed", downloadSpeed);
        IntentUtils.startActivityAndFinish(this, intent, false);
    }
}
