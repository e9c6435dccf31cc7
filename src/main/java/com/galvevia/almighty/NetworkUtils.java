package com.galvevia.almighty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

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
        return isNetworkConnected(AppContext.context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The event is posted to the default EventBus, so only subscribers on that bus receive it.
     */
    public static void postNetworkState(Context context) {
        EventBus.getDefault().post(new NetworkTypeEvent(getNetworkType(context)));
    }

    /**
     * 得到当前的网络类型，结果为WIFI/MOBILE/NONE之一
     *
     * @param context
     * @return
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return NetworkType.NONE;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is present but not connected also counts as NONE.
        if (networkInfo != null && networkInfo.isConnected()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return NetworkType.MOBILE;
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.WIFI;
                // Any connected type other than Wi-Fi, such as Ethernet or VPN, is reported as
                // MOBILE.
                default:
                    return NetworkType.MOBILE;
            }
        } else
            return NetworkType.NONE;
    }
}
