/*
 * Reads per-app data from the package manager. getInstalledAppList builds one TrafficRecord per
 * installed package from TrafficUtils' byte counts for today and the month. On versions before M
 * it also sums them into TrafficUtils' static counters and writes each record to TrafficDatabase.
 * The label, uid and icon lookups return a fixed fallback when the package cannot be found.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.braritor.wifiassistant.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageUtils {
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (null == pm)
            return "unknown";
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // Any lookup failure, such as a package that is not installed, falls through to the
            // "unknown" label.
            return info.loadLabel(pm).toString();
        } catch (Exception exp) {
        }
        return "unknown";
    }

    public static List<TrafficRecord> getInstalledAppList(Context context, TrafficLoadTask task) {
        // The static totals are reset first because accumulateTraffic adds to them for each
        // package; a second call without the reset would double them.
        TrafficUtils.mobileBytes = TrafficUtils.totalBytes = 0L;
        List<TrafficRecord> appList = new ArrayList<>();//保存过滤查到的AppInfo
        PackageManager pm = context.getPackageManager();
        if (null == pm)
            return appList;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (null == packages || packages.isEmpty())
            return appList;
        for (PackageInfo packageInfo : packages) {
            // On cancel, the partial list is returned unsorted.
            if (task.isCancelled())
                return appList;
            if (null == packageInfo.applicationInfo)
                continue;
            String packageName = packageInfo.applicationInfo.packageName;
            TrafficRecord trafficApp = new TrafficRecord(packageName);
            long todayBytes = TrafficUtils.getTodayAppTraffic(context, packageName);
            long monthBytes = TrafficUtils.getMonthAppTraffic(context, packageName);
            trafficApp.setTodayTotalBytes(todayBytes);
            trafficApp.setMonthTotalBytes(monthBytes);
            accumulateTraffic(context,trafficApp);
            // Matching uses TrafficRecord's equals. A match is replaced by the newer record, so
            // equal records appear once.
            int idx = appList.indexOf(trafficApp);
            if (idx != -1){
                appList.set(idx,trafficApp);
            }else {
                appList.add(trafficApp);
            }
        }
        // Orders by TrafficRecord's natural ordering.
        Collections.sort(appList);
        return appList;
    }

    public static void accumulateTraffic(Context context,TrafficRecord traffic){
        // On M and later, nothing is summed or stored here.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            return;
        // Today's bytes go into mobileBytes and month bytes go into totalBytes.
        TrafficUtils.mobileBytes += traffic.getTodayTotalBytes();
        TrafficUtils.totalBytes += traffic.getMonthTotalBytes();
        TrafficDatabase.getInstance(context).update(traffic);
    }

    public static int getAppUid(Context context,String packageName){
        PackageManager pm = context.getPackageManager();
        if (null == pm)
            return -1;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // -1 signals that the package manager or the package is missing.
            return info.uid;
        } catch (Exception exp) {
        }
        return -1;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (null == pm)
            return ContextCompat.getDrawable(context, R.mipmap.logo);
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (Exception exp) {
        }
        return ContextCompat.getDrawable(context, R.mipmap.logo);
    }
}
