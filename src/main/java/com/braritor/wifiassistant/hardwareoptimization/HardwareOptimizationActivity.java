/*
 * Shows a step-by-step scan in a RecyclerView and, when it completes, stores a percentage under
 * "hardware_optimization" and replaces itself with ResultActivity. initData sets the title, starts
 * loadData and preloads ads; loadData builds a ScanProgressTask whose listener creates the adapter
 * in onStart, moves it forward in onProgress, and in onFinish saves the value, resets
 * ProgressTracker and launches the result screen. onDestroy cancels the task if one was started.
 */
package com.braritor.wifiassistant.hardwareoptimization;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.ProgressAdapter;
import com.galvevia.almighty.ProgressItem;
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.ScanProgressTask;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.main.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class HardwareOptimizationActivity extends BaseActivity {


    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleView;


    public ProgressAdapter adapter;
    public List<ProgressItem> items;
    public ScanProgressTask scanTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hardware_optimization;
    }



    @Override
    public void initListener() {
        // Uses backButton, so initView must already have run.
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_content);
        UiUtils.disableChangeAnimations(recyclerView);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.title_hardware);
        loadData();
        // Ads are cached under these two keys; ResultActivity.releaseAds later shows and removes
        // the entries under the same keys.
        AdHelper.loadAds(this,600004,600024);
    }


    private void onBackClick(View view) {
        onBackPressed();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanTask stays null if loadData never ran; cancelling stops the scan from carrying on
        // for a destroyed screen.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }

    public final void loadData() {
        scanTask = new ScanProgressTask(new ScanProgressTask.ScanProgressListener() {
            @Override
            public void onProgress(int progress) {
                // A progress call that arrives before onStart finds no adapter, and that step is
                // skipped.
                if (adapter != null) {
                    adapter.setStep(progress);
                }
            }

            @Override
            public void onStart(List<ProgressItem> list) {
                // items holds its own copy, while the adapter is handed the original list.
                items = new ArrayList<>();
                items.addAll(list);
                adapter = new ProgressAdapter(list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                // ResultActivity.showHardwareResult reads this string back and falls back to "10%"
                // if it was never stored.
                PrefStore.putString("hardware_optimization", UiUtils.randomSmallValue() +"%");
                ProgressTracker.reset();
                Intent intent = new Intent(HardwareOptimizationActivity.this, ResultActivity.class);
                intent.putExtra("result_type",ResultType.HARDWARE_OPTIMIZATION);
                IntentUtils.startActivityAndFinish(HardwareOptimizationActivity.this,intent,false);
            }
        });
        scanTask.execute();
    }


}
