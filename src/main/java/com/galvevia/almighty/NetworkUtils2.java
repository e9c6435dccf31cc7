package com.galvevia.almighty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

public class NetworkUtils2 {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == mConnectivityManager)
            return false;
        NetworkInfo mNettworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return mNettworkInfo != null && mNettworkInfo.isConnected();
    }

    /**
     * The event is posted to the default EventBus, so only subscribers on that bus receive it.
     */
    public static void postNetworkState(Context context) {
        NetworkType networkType = getNetworkType(context);
        EventBus.getDefault().post(new NetworkTypeEvent(networkType));
    }

    /**
     * 得到当前的网络类型，结果为WIFI/MOBILE/NONE之一
     *
     * @param context
     * @return
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null)
            return NetworkType.NONE;
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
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
