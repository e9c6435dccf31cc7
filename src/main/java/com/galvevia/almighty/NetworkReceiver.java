/*
 * Turns system network broadcasts into app events. Connectivity changes go to
 * NetworkUtils.postNetworkState. Wi-Fi on/off and Wi-Fi connection-state broadcasts are mapped to
 * a NetworkStateEvent posted on the default EventBus. The time tick runs traffic-counter upkeep.
 * Null intents, other actions and states with no mapping produce nothing.
 */
package com.galvevia.almighty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            handleConnectivityChange(context);
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            handleWifiState(intent);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            handleNetworkState(intent);
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            handleTimeTick(context);
        }
    }

    public final void handleConnectivityChange(Context context) {
        NetworkUtils.postNetworkState(context);
    }

    public final void handleTimeTick(Context context) {
        // When both the day and month counts are 0, the legacy counters are reset on a new thread
        // so the work doesn't run in onReceive's main-thread call.
        if (TrafficPrefs.getDayCount() == 0 && TrafficPrefs.getMonthCount() == 0) {
            new Thread(() -> TrafficUtils.resetLegacyCounters(context)).start();
        }
        // Migration needs the flag to equal 1, both counts to be 0 and an API level below 23;
        // afterwards "month_used_traffic" is set to 0. On a tick that meets both conditions, both
        // blocks run.
        if (TrafficPrefs.getMigrationFlag() == 1 && TrafficPrefs.getMonthCount() == 0 && TrafficPrefs.getDayCount() == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TrafficMigrator.forContext(context).migrate();
                PrefStore.putLong("month_used_traffic", 0L);
            }
        }
    }

    public final void handleWifiState(Intent intent) {
        // A missing extra reads as UNKNOWN, and ENABLING or DISABLING also fall through, so none
        // of these post an event.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.ENABLED));
        } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.DISABLED));
        }
    }

    public final void handleNetworkState(Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Only these five detailed states are mapped; any other state, such as SCANNING, posts
        // nothing.
        NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();

        if (detailedState == NetworkInfo.DetailedState.CONNECTED) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.CONNECTED));
        } else if (detailedState == NetworkInfo.DetailedState.CONNECTING) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.CONNECTING));
        } else if (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.OBTAINING_IP_ADDRESS));
        } else if (detailedState == NetworkInfo.DetailedState.DISCONNECTED) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.DISCONNECTED));
        } else if (detailedState == NetworkInfo.DetailedState.AUTHENTICATING) {
            EventBus.getDefault().post(new NetworkStateEvent(NetworkState.AUTHENTICATING));
        }
    }
}
