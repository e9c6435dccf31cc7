/*
 * Scans the local network with IpScanner, lists the devices, then hands the final list and count
 * to ResultActivity and finishes. The anonymous callback holds all the logic and shares devices,
 * deviceCount and adapter with the activity. onHostListReady fills devices and creates the
 * adapter, onDeviceOnline counts and replaces entries, onDeviceFound removes entries, and
 * onScanFinished opens the result. Until onHostListReady runs, adapter is null, so the online and
 * found callbacks only touch the counter. onDestroy cancels outstanding probes on the scanner.
 */
package com.braritor.wifiassistant.safescan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.DeviceAdapter;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.IpScanner;
import com.galvevia.almighty.LanDevice;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.main.ResultActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafeScanActivity extends BaseActivity {
    public IpScanner scanner;
    /**
     * Counts onDeviceOnline calls, including devices later missing from the list; it is never
     * reset and is sent as "devices_num".
     */
    public int deviceCount;
    public List<LanDevice> devices;
    public ImageView backView;
    public TextView countView;
    public DeviceAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_scan;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_devices);
        UiUtils.disableChangeAnimations(recyclerView);
        countView = findViewById(R.id.tv_online_count);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.title_safe_scan);
        devices = new ArrayList<>();
        // initScanner writes into devices, so the list must exist first.
        initScanner();
        AdHelper.loadAds(this, 600004, 600024);
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(this::closeActivity);
    }

    private void closeActivity(View view) {
        finish();
    }

    public final void initScanner() {
        scanner = new IpScanner(new IpScanner.ScanCallback() {
            @Override
            public void onHostListReady(List<LanDevice> list) {
                // The list is appended to, and every call builds a new adapter over the same list
                // object.
                devices.addAll(list);

                adapter = new DeviceAdapter(devices);
                recyclerView.setAdapter(adapter);

                // deviceCount may already be above zero if devices came online before the host
                // list arrived.
                countView.setText(getString(R.string.online_devices, deviceCount));
            }

            @Override
            public void onDeviceOnline(LanDevice device) {
                deviceCount++;
                if (adapter != null) {
                    // Matching relies on LanDevice equality. A device missing from the list
                    // returns early, after deviceCount was already incremented but before the
                    // count text is redrawn.
                    int index = devices.indexOf(device);
                    if (index == -1) {
                        return;
                    }
                    devices.set(index, device);
                    adapter.notifyDataSetChanged();
                }
                countView.setText(getString(R.string.online_devices, deviceCount));
            }

            @Override
            public void onDeviceFound(LanDevice device) {
                // Before the adapter exists, found devices are not removed from the list.
                if (adapter != null) {
                    devices.remove(device);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanFinished(List<LanDevice> list) {
                // The "safe_level" value is stored only while ProgressTracker reports a pending
                // safe scan, and completing it clears that pending state first.
                if (ProgressTracker.isSafeScanPending()) {
                    ProgressTracker.completeSafeScan();
                    PrefStore.putInt("safe_level",
                            UiUtils.randomHighPercent());
                }
                Intent intent = new Intent(
                        SafeScanActivity.this, ResultActivity.class);
                // The cast needs the scanner's list to implement Serializable; otherwise it throws
                // ClassCastException.
                intent.putExtra("devices_list", (Serializable) list);
                intent.putExtra("devices_num", deviceCount);
                intent.putExtra("result_type", ResultType.SAFE_SCAN);
                IntentUtils.startActivityAndFinish(SafeScanActivity.this, intent, false);
            }
        });
        scanner.startScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanner stays null if the activity is destroyed before initData runs.
        if (scanner != null) {
            scanner.cancelProbes();
        }
    }
}
