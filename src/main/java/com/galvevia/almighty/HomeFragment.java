package com.galvevia.almighty;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.clean.SuperCleanActivity;
import com.braritor.wifiassistant.cool.BatteryCoolActivity;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.braritor.wifiassistant.safescan.SafeScanActivity;
import com.braritor.wifiassistant.setting.SettingActivity;
import com.braritor.wifiassistant.speedmeasure.SpeedMeasureActivity;
import com.braritor.wifiassistant.trafficstatistics.TrafficStatisticsActivity;
import com.braritor.wifiassistant.wifi.details.WiFiDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home page: the current connection, the grid of tools with their done or pending state, and the
 * nearby Wi-Fi. The Wi-Fi part is read again on every resume and on NetworkReceiver's events.
 */
public class HomeFragment extends AppBaseFragment {
    // Usage access is asked with the activity's startActivityForResult, so MainActivity forwards
    // the answer to onActivityResult here.
    public static final int REQUEST_USAGE_ACCESS = 1001;

    public TextView wifiNameView;
    public TextView wifiInfoView;
    public TextView wifiActionView;
    public RecyclerView gridView;
    public RecyclerView wifiListView;
    public List<GridItem> gridItems;
    public GridAdapter gridAdapter;
    public List<WifiItem> wifiItems = new ArrayList<>();
    public WifiListAdapter wifiAdapter;
    public WifiScanTask scanTask;
    public WifiItem current;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View root) {
        wifiNameView = root.findViewById(R.id.tv_wifi_name);
        wifiInfoView = root.findViewById(R.id.tv_wifi_info);
        wifiActionView = root.findViewById(R.id.tv_wifi_action);
        gridView = root.findViewById(R.id.rv_grid);
        wifiListView = root.findViewById(R.id.rv_wifi);
        root.findViewById(R.id.tv_setting).setOnClickListener(v -> open(SettingActivity.class));
        root.findViewById(R.id.layout_wifi).setOnClickListener(v -> {
            if (current != null) {
                WiFiDetailsActivity.start(getContext(), 0, current);
            }
        });
        wifiActionView.setOnClickListener(v -> {
            if (WifiUtils.isWifiEnabled()) {
                IntentUtils.openWifiSettings(getContext());
            } else {
                WifiUtils.enableWifi();
            }
        });
    }

    @Override
    public void init() {
        // Position 0 is the tall tile and position 3 the wide one (GridAdapter.getItemViewType).
        gridItems = Arrays.asList(
                new GridItem(R.string.title_speed_measure, R.drawable.ic_grid_speed, ResultType.SPEED_MEASURE, v -> open(SpeedMeasureActivity.class)),
                new GridItem(R.string.booster, R.drawable.ic_grid_booster, ResultType.SUPER_BOOSTER, v -> open(SuperBoosterActivity.class)),
                new GridItem(R.string.title_hardware, R.drawable.ic_grid_hardware, ResultType.HARDWARE_OPTIMIZATION, v -> open(HardwareOptimizationActivity.class)),
                new GridItem(R.string.title_safe_scan, R.drawable.ic_grid_safe, ResultType.SAFE_SCAN, v -> open(SafeScanActivity.class)),
                new GridItem(R.string.super_clean, R.drawable.ic_grid_clean, ResultType.SUPER_CLEAN, v -> open(SuperCleanActivity.class)),
                new GridItem(R.string.battery_cool, R.drawable.ic_grid_cool, ResultType.BATTERY_COOL, v -> open(BatteryCoolActivity.class)),
                new GridItem(R.string.title_traffic_statistics, R.drawable.ic_grid_traffic, null, v -> openTrafficStatistics()));
        gridView.setLayoutManager(new TileLayoutManager());
        gridView.addItemDecoration(new ItemOffsetDecoration(6));
        gridAdapter = new GridAdapter(gridItems, gridView);
        gridView.setAdapter(gridAdapter);
        wifiListView.setLayoutManager(new LinearLayoutManager(getContext()));
        wifiAdapter = new WifiListAdapter(wifiItems);
        wifiListView.setAdapter(wifiAdapter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGrid();
        refreshWifi();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateEvent(NetworkStateEvent event) {
        refreshWifi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkTypeEvent(NetworkTypeEvent event) {
        refreshWifi();
    }

    public void refreshGrid() {
        for (GridItem item : gridItems) {
            item.done = item.type != null && ProgressTracker.isDone(item.type);
            if (item.type == null) {
                item.state = getString(R.string.home_traffic_state);
            } else if (item.done && item.type == ResultType.SAFE_SCAN) {
                item.state = getString(R.string.home_safe_level, PrefStore.getInt("safe_level", 0));
            } else {
                item.state = getString(item.done ? R.string.step_done : R.string.home_state_pending);
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    public void refreshWifi() {
        if (!WifiUtils.isWifiEnabled()) {
            current = null;
            wifiNameView.setText(R.string.home_wifi_off);
            wifiInfoView.setText(R.string.home_wifi_off_hint);
            wifiActionView.setText(R.string.home_wifi_enable);
        } else {
            current = NetworkUtils.getNetworkType(getContext()) == NetworkType.WIFI ? WifiUtils.getConnectionDetails() : null;
            if (current == null) {
                wifiNameView.setText(R.string.home_wifi_none);
                wifiInfoView.setText(R.string.home_wifi_none_hint);
            } else {
                wifiNameView.setText(current.getTitle());
                wifiInfoView.setText(getString(R.string.home_wifi_info, current.getSecurity(), WifiUtils.formatIp(current.getIpAddress())));
            }
            wifiActionView.setText(R.string.home_wifi_settings);
        }
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        scanTask = new WifiScanTask(list -> {
            wifiItems.clear();
            wifiItems.addAll(list);
            wifiAdapter.notifyDataSetChanged();
        });
        scanTask.execute();
    }

    public void openTrafficStatistics() {
        if (PermissionHelper.hasUsageStatsPermission(getContext())) {
            open(TrafficStatisticsActivity.class);
        } else {
            PermissionHelper.openUsageAccessSettings(getActivity(), REQUEST_USAGE_ACCESS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USAGE_ACCESS && PermissionHelper.hasUsageStatsPermission(getContext())) {
            open(TrafficStatisticsActivity.class);
        }
    }

    public void open(Class<? extends AppCompatActivity> activityClass) {
        IntentUtils.startActivityClass(getActivity(), activityClass);
    }

    /**
     * Lays the tiles on three columns of square cells: each tile takes the cells GridAdapter sized
     * it for, at the highest place where they are free, leftmost first. The grid does not scroll.
     */
    public static class TileLayoutManager extends RecyclerView.LayoutManager {

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            int cell = getWidth() / 3;
            if (cell == 0) {
                return;
            }
            int[] heights = new int[3];
            Rect insets = new Rect();
            for (int i = 0; i < state.getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                // GridAdapter's view types: 0 is two cells wide, 2 two cells tall. Its own sizes are
                // zero for holders made before the list is measured, so the type decides.
                int type = getItemViewType(child);
                int cols = type == 0 ? 2 : 1;
                int rows = type == 2 ? 2 : 1;
                int col = 0;
                int top = Integer.MAX_VALUE;
                for (int c = 0; c + cols <= 3; c++) {
                    int t = 0;
                    for (int k = c; k < c + cols; k++) {
                        t = Math.max(t, heights[k]);
                    }
                    if (t < top) {
                        top = t;
                        col = c;
                    }
                }
                for (int k = col; k < col + cols; k++) {
                    heights[k] = top + rows;
                }
                calculateItemDecorationsForChild(child, insets);
                child.measure(View.MeasureSpec.makeMeasureSpec(cols * cell - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rows * cell - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
                layoutDecorated(child, col * cell, top * cell, (col + cols) * cell, (top + rows) * cell);
            }
        }
    }
}
