/*
 * Lists LAN devices passed through the intent. start() puts the list in as a Serializable extra,
 * and initData casts it back and hands it to a DeviceAdapter.
 */
package com.braritor.wifiassistant.wifi.devices;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.DeviceAdapter;
import com.galvevia.almighty.LanDevice;

import java.io.Serializable;
import java.util.List;

/**
 * The devices a safe scan found on the LAN, one row each.
 */
public class WiFiDevicesActivity extends BaseActivity {
    public RecyclerView recyclerView;

    public static void start(Context context, List<LanDevice> devices) {
        Intent intent = new Intent(context, WiFiDevicesActivity.class);
        // The cast throws ClassCastException at once if the list's class is not Serializable;
        // ArrayList is.
        intent.putExtra("devices_list", (Serializable) devices);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_devices;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_devices);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // No layout manager is set in this code, and a RecyclerView shows no rows until it has
        // one.
        recyclerView.setAdapter(new DeviceAdapter((List<LanDevice>) getIntent().getSerializableExtra("devices_list")));
    }
}
