package com.braritor.wifiassistant;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.braritor.wifiassistant.receiver.GlobalReceiver;
import com.galvevia.almighty.ActivityTracker;
import com.galvevia.almighty.NetworkReceiver;

public class WiFiAssistantApp extends Application {

    private static WiFiAssistantApp app;

    public static WiFiAssistantApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ActivityTracker.registerCallbacks(this);
        registerReceivers();
    }

    // Screen and time-tick broadcasts reach only receivers registered at run time.
    private void registerReceivers() {
        IntentFilter screen = new IntentFilter();
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new GlobalReceiver(), screen);
        IntentFilter network = new IntentFilter();
        network.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        network.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        network.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        network.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(new NetworkReceiver(), network);
    }
}
