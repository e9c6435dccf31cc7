/*
 * Looks up one installed package through PackageManager and returns its label, APK file size or
 * icon; each method swallows NameNotFoundException and returns its default instead, null for label
 * and icon and 0 for size.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

@SuppressWarnings("ALL")
public class AppInfoUtil {
    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String appName = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static long getAppSize(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        long size = 0;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // Only the base APK at sourceDir is measured, in bytes; File.length gives 0 if the
            // file can't be read.
            size = new File(applicationInfo.sourceDir).length();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return size;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = null;
        try {
            drawable = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
