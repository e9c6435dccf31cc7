package com.galvevia.almighty;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;

public class CryptoUtils {
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null ? info.getMacAddress() : "";
    }

    // The MAC is hashed upper-case without separators.
    public static String getMacMd5(String mac) {
        return md5(mac.replace(":", "").toUpperCase());
    }

    /**
     * Lower-case hex MD5; an empty or null input gives "".
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(Constants.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
