/*
 * Reports mobile data usage for the whole device and for each app, for today and for the month.
 * From API 23 (M) on, it queries NetworkStatsManager from the start of today or of the month up to
 * now. Below M, it keeps each package's TrafficStats byte counter in uidTrafficMap and adds the
 * growth since the last reading to the today total stored in TrafficDatabase.
 * cacheInstalledAppTraffic seeds the map, and resetLegacyCounters rebases it and clears the stored
 * today totals. All of this state is static and shared by every caller.
 */
package com.galvevia.almighty;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.List;

public class TrafficUtils {
    public static HashMap<String, Long> uidTrafficMap = new HashMap<>();
    /**
     * Set only by getTrafficSinceLast; getMonthAppTrafficLegacy reads it.
     */
    public static long lastDelta;
    public static long mobileBytes;
    public static long totalBytes;

    public static long getTodayTotal(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return queryTodayTotal(context);
        return getLegacyTotal();
    }

    public static long getLegacyTotal() {
        return mobileBytes;
    }

    public static long getLegacyMonthTotal() {
        return totalBytes;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long queryTodayTotal(Context context) {
        return sumDeviceTraffic(context, DateUtils.getTodayStart());
    }

    /**
     * Example: the map holds 1000 for the package, its current rx plus tx is 1500 and its stored
     * today total is 200. sinceLast is then 500, lastDelta becomes 500, the map is updated to
     * 1500, and the method returns 700.
     */
    public static long getTrafficSinceLast(Context context, String packageName) {
        TrafficRecord record = TrafficDatabase.getInstance(context).find(packageName);
        long storedToday = record != null ? record.getTodayTotalBytes() : 0;
        int uid = PackageUtils.getAppUid(context, packageName);
        long uidBytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
        Long last = uidTrafficMap.get(packageName);
        if (last == null) {
            // Not cached yet, for example installed later: this reading becomes the base.
            last = uidBytes;
        }
        // A cached -1 returns 0 and leaves both the map and lastDelta unchanged.
        if (last == -1) {
            return 0;
        } else {
            long sinceLast = uidBytes - last;
            lastDelta = sinceLast;
            uidTrafficMap.put(packageName, uidBytes);
            return storedToday + sinceLast;
        }
    }

    public static long getMonthTotalTraffic(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return queryMonthTotal(context);
        return getLegacyMonthTotal();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long queryMonthTotal(Context context) {
        return sumDeviceTraffic(context, DateUtils.getMonthStart());
    }

    public static void resetLegacyCounters(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // the counter values are read but not kept
            TrafficStats.getMobileRxBytes();
            TrafficStats.getMobileTxBytes();
            PrefStore.putLong("today_used_traffic", 0L);
            if (uidTrafficMap == null) {
                return;
            }
            // put on a key that already exists only replaces its value, which isn't a structural
            // change, so updating the map while iterating its keySet is allowed.
            for (String packageName : uidTrafficMap.keySet()) {
                int uid = PackageUtils.getAppUid(context, packageName);
                long total = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
                // Rebases the package to its current counter, so the next getTrafficSinceLast
                // counts only traffic from this reset on.
                uidTrafficMap.put(packageName, total);
                TrafficRecord record = TrafficDatabase.getInstance(context).find(packageName);
                if (record == null) {
                    continue;
                }
                record.setTodayTotalBytes(0L);
                TrafficDatabase.getInstance(context).update(record);
            }
        }
    }

    public static void cacheInstalledAppTraffic(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // the counter values are read but not kept
            TrafficStats.getTotalRxBytes();
            TrafficStats.getTotalTxBytes();
            PackageManager manager = context.getPackageManager();
            if (manager == null) {
                return;
            }
            List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
            if (installedPackages == null || installedPackages.isEmpty()) {
                return;
            }
            // Seeds each package with its current counter, so the first getTrafficSinceLast for
            // that package measures growth from this point.
            for (PackageInfo pkg : installedPackages) {
                ApplicationInfo info = pkg.applicationInfo;
                if (info == null) {
                    continue;
                }
                long total = TrafficStats.getUidRxBytes(info.uid) + TrafficStats.getUidTxBytes(info.uid);
                uidTrafficMap.put(info.packageName, total);
            }
        }
    }

    public static long getTodayAppTraffic(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uid = PackageUtils.getAppUid(context, packageName);
            return getTodayUidTraffic(context, uid);
        }
        return getTrafficSinceLast(context, packageName);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long getTodayUidTraffic(Context context, int uid) {
        return queryUidSummary(context, uid, DateUtils.getTodayStart());
    }

    public static long getMonthAppTraffic(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uid = PackageUtils.getAppUid(context, packageName);
            return getMonthUidTraffic(context, uid);
        }
        return getMonthAppTrafficLegacy(context, packageName);
    }

    /**
     * lastDelta comes from the most recent getTrafficSinceLast call for any package, so the result
     * matches packageName only when called straight after that call for the same package. Example:
     * a delta of 500 and a stored month total of 10000 give 10500.
     */
    public static long getMonthAppTrafficLegacy(Context context, String packageName) {
        TrafficRecord record = TrafficDatabase.getInstance(context).find(packageName);
        if (record == null) {
            return lastDelta;
        }
        return lastDelta + record.getMonthTotalBytes();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long getMonthUidTraffic(Context context, int uid) {
        return queryUidSummary(context, uid, DateUtils.getMonthStart());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long sumDeviceTraffic(Context context, long startTime) {
        NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (manager == null) {
            return 0;
        }
        // only the mobile result is returned
        querySummary(context, manager, ConnectivityManager.TYPE_WIFI, startTime);
        return querySummary(context, manager, ConnectivityManager.TYPE_MOBILE, startTime);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long queryUidSummary(Context context, int uid, long startTime) {
        NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (manager == null) {
            return 0;
        }
        // Only mobile buckets are summed for the app.
        return sumDetailsForUid(context, uid, manager, ConnectivityManager.TYPE_MOBILE, startTime);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long querySummary(Context context, NetworkStatsManager manager, int networkType, long startTime) {
        try {
            // Any exception from the query gives 0, so a failed query looks the same as no
            // traffic.
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(networkType, null, startTime, System.currentTimeMillis());
            long rx = bucket.getRxBytes();
            long tx = bucket.getTxBytes();
            return rx + tx;
        } catch (Exception e) {
            return 0;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long sumDetailsForUid(Context context, int uid, NetworkStatsManager manager, int networkType, long startTime) {
        long total = 0;
        // Unlike querySummary, this lets exceptions from the query reach the caller.
        NetworkStats stats = manager.queryDetailsForUid(networkType, null, startTime, System.currentTimeMillis(), uid);
        // One Bucket is reused; getNextBucket refills it on each pass.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            total = total + bucket.getTxBytes() + bucket.getRxBytes();
        }
        stats.close();
        return total;
    }
}
