/*
 * Turns the latest Wi-Fi scan results into WifiItems on a background thread and hands them to a
 * ResultCallback on completion. doInBackground keeps one result per SSID, the one with the
 * strongest level. It skips empty SSIDs and the network currently connected, then copies SSID,
 * capabilities and level into each WifiItem. onPostExecute passes the filled list to the callback.
 */
package com.galvevia.almighty;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WifiScanTask extends BaseTask {

    public interface ResultCallback {
        /**
         * 结果回调
         */
        void onResults(List<WifiItem> list);
    }
    /**
     * Filled by doInBackground and passed as this same list to onResults.
     */
    public List<WifiItem> results = new ArrayList<>();
    public ResultCallback callback;

    public WifiScanTask(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Also called when no network passed the filter, in which case the list is empty.
        if (callback != null) {
            callback.onResults(results);
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        List<ScanResult> scanResults = WifiUtils.getScanResults();
        List<ScanResult> strongest = new ArrayList<>();
        HashMap<String, ScanResult> map = new HashMap<>();
        for (ScanResult scanResult : scanResults) {
            // A cancel stops the loop early, and only the SSIDs seen so far go on to be converted.
            if (isCancelled()) {
                break;
            }
            String ssid = scanResult.SSID;
            // getCurrentSsid is asked again for each result and compared by equals against the
            // SSID string exactly as the scan returned it.
            if (!TextUtils.isEmpty(ssid) && !ssid.equals(WifiUtils.getCurrentSsid())) {
                if (map.containsKey(ssid)) {
                    ScanResult previous = map.get(ssid);
                    // A higher level is a stronger signal, so a later -50 replaces an earlier -70.
                    // On equal levels the result seen first stays.
                    if (previous.level < scanResult.level) {
                        // Removing the old entry and appending the new one moves that SSID to the
                        // end, so the output order follows the latest replacement rather than the
                        // first sighting.
                        strongest.remove(previous);
                        strongest.add(scanResult);
                        map.put(ssid, scanResult);
                    }
                } else {
                    map.put(ssid, scanResult);
                    strongest.add(scanResult);
                }
            }
        }
        // The WifiItems go into this.results, the list passed to the callback.
        for (ScanResult  result : strongest) {
            // A cancel here leaves results holding only the items built so far.
            if (isCancelled()) {
                break;
            }
            WifiItem item = new WifiItem();
            item.setSsid(result.SSID);
            item.setCapabilities(result.capabilities);
            item.setLevel(result.level);
            this.results.add(item);
        }
        return null;
    }
}
