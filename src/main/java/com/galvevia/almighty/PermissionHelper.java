/*
 * Requests the phone-state permission, opens the usage-access settings screen, and checks through
 * AppOps whether usage-stats access has been granted.
 */
package com.galvevia.almighty;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    public static void requestPhoneStatePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
    }

    public static void openUsageAccessSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // The result of the settings screen comes back to the activity's onActivityResult with
        // requestCode; hasUsageStatsPermission can then check whether access was granted.
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts. MODE_DEFAULT and MODE_IGNORED give false, and so does any
            // exception below.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception exp) {

        }
        return false;
    }
}
