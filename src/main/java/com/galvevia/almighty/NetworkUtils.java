package com.galvevia.almighty;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkUtils {
    // Registers a receiver class for connectivity changes, which only run-time receivers get.
    public static void register(Class<?> cls) {
        try {
            AppContext.context.registerReceiver((BroadcastReceiver) cls.newInstance(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isConnected() {
        return NetworkUtils2.isNetworkConnected(AppContext.context);
    }

    public static boolean isOnline() {
        return isConnected();
    }
}
