/*
 * Static helpers over the system WifiManager, which is fetched through the application context on
 * each call. The connection helpers read the active connection and match it against scan results
 * or saved configurations by SSID, removing double quotes before comparing. Most lookups return
 * null, false or "unknown" when the manager or the connection info is missing. stripQuotes and
 * getSecurityType throw on null input.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.braritor.wifiassistant.WiFiAssistantApp;

import java.util.List;

public class WifiUtils {

    /**
     * Formats an int IP address, obtained from the WifiManager, into a
     * dotted quad string.
     */
    public static String formatIp(int intIp) {
        // Bytes are read from low to high, so 0x0101A8C0 gives 192.168.1.1. Masking each shift
        // with 0xFF keeps negative ints correct.
        return (intIp & 0xFF) + "."
                + ((intIp >> 8) & 0xFF) + "."
                + ((intIp >> 16) & 0xFF) + "."
                + ((intIp >> 24) & 0xFF);
    }

    /**
     * Removes every double quote, not only the surrounding ones.
     */
    public static String stripQuotes(String text) {
        return text.replace("\"", "");
    }

    public static void enableWifi() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return; }
        wifiManager.setWifiEnabled(true);

    }

    /**
     * 获取当前连接的 WiFi 信息
     */
    public static WifiItem getConnectionDetails() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return null; }
        // Fetch connection details
        WifiInfo connection = wifiManager.getConnectionInfo();
        if (connection == null) { return null; }
        // The SSID is stored as WifiInfo returns it, so it may still be quoted. Capabilities are
        // set only when a scan result with the same SSID is found.
        WifiItem item = new WifiItem();
        // Set active connection
        item.setSsid(connection.getSSID());
        item.setIpAddress(connection.getIpAddress());
        item.setRssi(connection.getRssi());
        item.setLinkSpeed(connection.getLinkSpeed());

        ScanResult scanResult = getCurrentScanResult();
        if (scanResult != null) {
            item.setCapabilities(scanResult.capabilities);
        }

        return item;
    }

    public static String getCurrentSsid() {
        WifiInfo connection = getWifiInfo();
        if (connection == null) { return "unknown"; }
        return stripQuotes(connection.getSSID());
    }

    public static boolean isUnknownNetwork(WifiItem wifi) {
        if (wifi == null) {
            return false;
        }
        // "unknown" is the same label that getSecurityType returns for unrecognized capabilities
        // and that getCurrentSsid returns when there is no connection.
        return "unknown".equals(wifi.getSecurity());
    }

    public static String getSecurityType(String capabilities) {
        // WPA is checked first, so "[WPA2-PSK-CCMP][ESS]" gives "WPA/WPA2", as does a string
        // listing both wpa and wep. Anything else, including an open network, gives "unknown".
        String lowerCap = capabilities.toLowerCase();
        if (lowerCap.contains("wpa")) {
            return "WPA/WPA2";
        } else if (lowerCap.contains("wep")) {
            return "WEP";
        } else {
            return "unknown";
        }
    }

    public static void connectWithPassword(WifiItem wifiItem, String password) {
        WifiConfiguration conf = new WifiConfiguration();
        conf.allowedAuthAlgorithms.clear();
        conf.allowedGroupCiphers.clear();
        conf.allowedKeyManagement.clear();
        conf.allowedPairwiseCiphers.clear();
        conf.allowedProtocols.clear();
        // 连接的wifi的ssid
        conf.SSID = "\"" + wifiItem.getSsid() + "\"";
        // The checks below are case-sensitive and match the uppercase labels from getSecurityType.
        // A null security value throws here.
        String capabilities = wifiItem.getSecurity();
        // 设置允许连接的隐藏wifi
        conf.hiddenSSID = true;
        // 加密的方式
        if (capabilities.contains("WPA")) {
            // 加密使用的密码
            conf.preSharedKey = "\"" + password + "\"";

            // WPA gets PSK key management with both TKIP and CCMP allowed. WEP puts the password
            // in key slot 0 with open and shared auth. Any other label sets no key management.
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            conf.status = WifiConfiguration.Status.ENABLED;
        } else if (capabilities.contains("WEP")) {
            conf.wepKeys[0] = "\"" + password + "\"";
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.wepTxKeyIndex = 0;
        } else {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        // The configuration is built before the manager check, so a missing manager just drops it.
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return; }
        // Passing true to enableNetwork also disables the other saved networks, so the device
        // tries this one.
        int networkId = wifiManager.addNetwork(conf);
        // Enable network
        wifiManager.enableNetwork(networkId, true);
    }

    public static List<ScanResult> getScanResults() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return null;}
        return wifiManager.getScanResults();
    }

    public static ScanResult getCurrentScanResult() {
        List<ScanResult> scanResults = getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            return null;
        }

        // getCurrentSsid is queried again on each pass. The first scan result whose SSID equals
        // the unquoted current SSID wins, so only one of several access points sharing a name is
        // returned.
        for (ScanResult result : scanResults) {
            if (result.SSID.equals(getCurrentSsid())) {
                return result;
            }
        }
        return null;
    }

    public static boolean isWifiEnabled() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return false; }
        return wifiManager.isWifiEnabled();
    }

    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return null; }
        return wifiManager.getConnectionInfo();
    }

    public static WifiManager getWifiManager() {
        // Callers treat null as having no Wi-Fi service and return early.
        return (WifiManager) WiFiAssistantApp.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String getGatewayPrefix() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo == null) { return null; }
        String ipAddr = formatIp(wifiInfo.getIpAddress());
        if (TextUtils.isEmpty(ipAddr)) {
            return null;
        }
        int lastIndexOfDot = ipAddr.lastIndexOf(".");
        return ipAddr.substring(0, lastIndexOfDot + 1);
    }

    public static void connectConfiguration(WifiConfiguration configuration) {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return; }
        int networkId = wifiManager.addNetwork(configuration);
        // The same add-and-enable step as connectWithPassword, for a configuration built
        // elsewhere.
        wifiManager.enableNetwork(networkId, true);
    }

    public static WifiConfiguration findConfiguredNetwork(WifiItem wifiItem) {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) { return null; }
        if (wifiItem == null) { return null; }
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null || configuredNetworks.isEmpty()) {
            return null;
        }
        for (WifiConfiguration configuredNetwork : configuredNetworks) {
            // Saved SSIDs are quoted, so they are stripped before comparing with the item's SSID.
            // The first match is returned.
            if (stripQuotes(configuredNetwork.SSID).equals(wifiItem.getSsid())) {
                return configuredNetwork;
            }
        }
        return null;
    }
}
