/*
 * Sets the app up once per process. It keeps itself in a static field for getApp() and hands its
 * context to the ad layer. It records the first activation time, asks for the device OAID, starts
 * a foreground service and hooks activity callbacks. It then registers screen and network
 * receivers and caches traffic per installed app. The order matters where later steps read shared
 * state: app and Constants.appContext are set first because AdLoader.init reads getApp().
 */
package com.braritor.wifiassistant;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.braritor.wifiassistant.receiver.GlobalReceiver;
import com.galvevia.almighty.ActivityTracker;
import com.galvevia.almighty.AdLoader;
import com.galvevia.almighty.Constants;
import com.galvevia.almighty.InstanceHolder;
import com.galvevia.almighty.KeepAliveService;
import com.galvevia.almighty.OaidCallback;
import com.galvevia.almighty.OaidProvider;
import com.galvevia.almighty.PrefKeys;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.NetworkReceiver;
import com.galvevia.almighty.TrafficUtils;

public class WiFiAssistantApp extends Application {

    /**
     * Set in onCreate before any other step, so it stays null for anything that runs before
     * Application.onCreate.
     */
    private static WiFiAssistantApp app;

    public static WiFiAssistantApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before AdLoader.init, which takes its context from getApp(). The other
        // way round it would store null there, and isAdEnabled would then report false.
        app = this;
        Constants.appContext = this;
        // The ad layer: its context holders, the mediation SDK and HostCallbacks.
        AdLoader.init();
        // The first activation time is kept for good.
        if (PrefStore.getLong(PrefKeys.activeTime) == 0) {
            PrefStore.putLong(PrefKeys.activeTime, System.currentTimeMillis());
        }
        // The OAID answer goes on to SdkManager.onOaidReady and the install report.
        OaidProvider.request(this, new OaidCallback(InstanceHolder.getInstance(), this));
        // On Android 8 and later a service started this way must call startForeground soon after
        // it starts, or the system stops the app; that call is up to KeepAliveService.
        ContextCompat.startForegroundService(this, new Intent(this, KeepAliveService.class));
        ActivityTracker.registerCallbacks(this);
        registerReceivers();
        TrafficUtils.cacheInstalledAppTraffic(this);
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
        // ACTION_TIME_TICK is sent once a minute, so NetworkReceiver also gets a call every minute
        // alongside the network changes.
        network.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(new NetworkReceiver(), network);
    }
}
