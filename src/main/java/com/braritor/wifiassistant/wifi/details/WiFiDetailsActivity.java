/*
 * Shows the details of the network passed in the intent and can connect to a nearby one. start()
 * packs the type and the WifiItem into the intent. initData reads them back, builds label and
 * value rows for the RecyclerView and, for type 0, hides the connect button. connect() picks one
 * of three paths, and each one that sends a request ends in onConnecting, which shows a toast and
 * closes the screen.
 */
package com.braritor.wifiassistant.wifi.details;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.DialogHelper;
import com.galvevia.almighty.ItemAdapter;
import com.galvevia.almighty.TitleItem;
import com.galvevia.almighty.WifiItem;
import com.galvevia.almighty.WifiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one network as label and value rows. Type 0 is the current connection (address,
 * signal and link speed); type 1 a nearby network from the list, which can be connected: a
 * configured or open network directly, any other after a password is entered.
 */
public class WiFiDetailsActivity extends BaseActivity {
    public TextView backView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public Button connectButton;
    public WifiItem wifiItem;

    public static void start(Context context, int type, WifiItem wifiItem) {
        Intent intent = new Intent(context, WiFiDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("wifi", wifiItem);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_details;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.tv_details_back);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_details);
        connectButton = findViewById(R.id.btn_connect);
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(v -> finish());
        connectButton.setOnClickListener(v -> connect());
    }

    @Override
    public void initData() {
        // The screen must be opened through start(), which sets this extra; without it wifiItem is
        // null and the next line throws.
        wifiItem = (WifiItem) getIntent().getSerializableExtra("wifi");
        titleView.setText(wifiItem.getTitle());
        List<TitleItem> items = new ArrayList<>();
        items.add(new TitleItem(R.string.wifi_details_ssid, wifiItem.getTitle()));
        items.add(new TitleItem(R.string.wifi_details_security, wifiItem.getSecurity()));
        // A missing type defaults to 1, so only an explicit 0 shows the current-connection rows
        // and hides the button.
        if (getIntent().getIntExtra("type", 1) == 0) {
            items.add(new TitleItem(R.string.wifi_details_ip, WifiUtils.formatIp(wifiItem.getIpAddress())));
            // The current link uses getRssi and a scanned network uses getLevel, both shown
            // through the same dBm string.
            items.add(new TitleItem(R.string.wifi_details_signal, getString(R.string.wifi_details_dbm, wifiItem.getRssi())));
            items.add(new TitleItem(R.string.wifi_details_speed, getString(R.string.wifi_details_mbps, wifiItem.getLinkSpeed())));
            connectButton.setVisibility(View.GONE);
        } else {
            items.add(new TitleItem(R.string.wifi_details_signal, getString(R.string.wifi_details_dbm, wifiItem.getLevel())));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(items));
    }

    public void connect() {
        // A network already configured on the device is joined with its stored settings before the
        // open-network check, so a saved secured network never asks for a password again.
        WifiConfiguration configuration = WifiUtils.findConfiguredNetwork(wifiItem);
        if (configuration != null) {
            WifiUtils.connectConfiguration(configuration);
            onConnecting();
        } else if (WifiUtils.isUnknownNetwork(wifiItem)) {
            // An open network: connectWithPassword does not use the password.
            WifiUtils.connectWithPassword(wifiItem, "");
            onConnecting();
        } else {
            showPasswordDialog();
        }
    }

    public void showPasswordDialog() {
        DialogHelper dialog = DialogHelper.create(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_password, null);
        EditText passwordView = view.findViewById(R.id.et_password);
        ((TextView) view.findViewById(R.id.tv_password_title)).setText(wifiItem.getTitle());
        view.findViewById(R.id.tv_password_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_password_connect).setOnClickListener(v -> {
            String password = passwordView.getText().toString();
            // An empty password keeps the dialog open and shows a toast; the dialog is dismissed
            // only once a non-empty password is taken.
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.wifi_password_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            WifiUtils.connectWithPassword(wifiItem, password);
            onConnecting();
        });
        // The dialog is 4/5 of the screen width in pixels, so a 1080 px screen gives 864.
        dialog.showDialog(view, getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onConnecting() {
        Toast.makeText(this, getString(R.string.wifi_connecting, wifiItem.getTitle()), Toast.LENGTH_SHORT).show();
        // The screen closes right after the request, so the toast is the only feedback; the
        // outcome of the join is not followed here.
        finish();
    }
}
