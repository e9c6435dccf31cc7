/*
 * Reads device state from system services: SIM state, total and available RAM, battery
 * temperature, and the installed apps that are not system apps. The memory getters share
 * getMemoryInfo, which queries ActivityManager again on each call. Methods without a Context use
 * the application object.
 */
package com.galvevia.almighty;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.braritor.wifiassistant.WiFiAssistantApp;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoUtils {
    /**
     * 判断sim卡是否已经准备好
     *
     * @param context
     * @return true 已经准备好，false 未准备好
     */
    public static boolean isSimReady(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();
            // Only the absent and unknown states count as not ready; states such as PIN required
            // return true. A failed lookup, including a null TelephonyManager, also gives false.
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //系统总内存
    public static long getTotalMemory() {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
        if (null == memoryInfo)
            return 0;
        return memoryInfo.totalMem;
    }

    //系统可用内存
    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
        if (null == memoryInfo)
            return 0;
        return memoryInfo.availMem;
    }

    public static int getBatteryTemperature() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver returns the last sticky battery broadcast without registering anything.
        Intent batteryStatus = WiFiAssistantApp.getApp().registerReceiver(null, filter);
        int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // The extra is in tenths of a degree Celsius, so 356 becomes 35.6 and rounds to 36. A
        // missing extra gives 0.
        return (int) Math.round(temperature * 1.0d / 10);
    }

    public static int getMemoryUsagePercent() {
        // Example: total 4000 and available 1000 give 3000 / 4000 * 100 = 75. When the total is 0
        // the division yields NaN, which the int cast turns into 0.
        return (int) ((getTotalMemory() - getAvailableMemory()) * 1.0d / getTotalMemory() * 100);
    }

    public static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager am = (ActivityManager) WiFiAssistantApp.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am)
            return null;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static List<InstalledApp> getUserApps(BaseTask task) {
        PackageManager pm = WiFiAssistantApp.getApp().getPackageManager();
        if (null == pm)
            return null;
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        if (null == packInfos)
            return null;
        List<InstalledApp> appInfos = new ArrayList<>();
        for (PackageInfo packInfo : packInfos) {
            // On cancel, the apps collected so far are returned, while a missing package manager
            // or package list gives null.
            if (task.isCancelled()) {
                break;
            }
            // FLAG_SYSTEM is also set on updated system apps, so those are skipped too.
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)//跳过系统应用
                continue;
            appInfos.add(new InstalledApp(packInfo.packageName, pm.getApplicationLabel(packInfo.applicationInfo).toString()));
        }
        return appInfos;
    }
}
