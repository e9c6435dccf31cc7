/*
 * Starts activities, the Wi-Fi settings screen and a feedback email, catching and printing any
 * exception so a missing target does not crash the caller. buildEmailIntent narrows a send intent
 * to one app that handles mailto links, and sendFeedbackEmail starts the result. The class-based
 * helpers chain into startActivityAndFinish.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.braritor.wifiassistant.R;

import java.util.List;
import java.util.Stack;

public class IntentUtils {
    /**
     * 打开系统wifi设置页面
     */
    public static void openWifiSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityByClass(Context context, Class<? extends AppCompatActivity> activityClass) {
        try {
            Intent intent = new Intent(context, activityClass);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startIntentSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendFeedbackEmail(Context context, String emailAddress) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK allows starting from a non-Activity context such as the application.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] tos = {emailAddress};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, tos);
            emailIntent.setType("*/*");
            // The subject is the app name followed by a fixed suffix.
            String subject = context.getString(R.string.app_name) + " 1.0.8反馈";
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            startIntentSafely(context, buildEmailIntent(context, emailIntent, emailAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityAndFinish(Activity activity, Intent intent, boolean shouldFinish) {
        try {
            activity.startActivity(intent);
            // finish runs only when startActivity returned without throwing, so the current screen
            // stays if the launch fails.
            if (shouldFinish)
                activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityClassAndFinish(Activity activity, Class<? extends AppCompatActivity> activityClass, boolean shouldFinish) {
        Intent intent = new Intent(activity, activityClass);
        startActivityAndFinish(activity, intent, shouldFinish);
    }

    public static void startActivityClass(Activity activity, Class<? extends AppCompatActivity> activityClass) {
        startActivityClassAndFinish(activity, activityClass, false);
    }

    /**
     * 邮件选择器
     *
     * @param context
     * @param emailIntent
     * @param emailAddress
     * @return
     */
    public static Intent buildEmailIntent(Context context, Intent emailIntent, String emailAddress) {
        /* Get a list of apps that handle sending emails. */
        Intent testIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(testIntent, 0);
        Stack<Intent> dedicatedEmailIntents = new Stack<>();
        /* Narrow down the list now that we know the various email apps. */
        for (ResolveInfo info : infos) {
            /* Copy the final intent to maintain extras. */
            Intent sendToIntent = new Intent(emailIntent);
            // Each copy keeps the extras and type of the send intent but is pinned to one package,
            // so that app is launched directly.
            sendToIntent.setPackage(info.activityInfo.packageName);
            dedicatedEmailIntents.add(sendToIntent);
        }
        /* Use the first email app found, otherwise the original intent. */
        if (!dedicatedEmailIntents.isEmpty()) {
            // remove(0) takes the first handler in query order, whereas pop() would take the last.
            // With no handler, the unpinned send intent is returned and the system resolves it.
            return dedicatedEmailIntents.remove(0);
        }
        return emailIntent;
    }
}
