/*
 * Opens the live wallpaper screen from the application context. NEW_TASK is needed because that
 * context is not an activity.
 */
package com.galvevia.almighty;

import android.content.Intent;

import com.braritor.wifiassistant.WiFiAssistantApp;
import com.braritor.wifiassistant.wallpaper.LiveWallPaperActivity;

public class WallpaperLauncher {
    public static void launchWallpaper() {
        Intent intent = new Intent(WiFiAssistantApp.getApp(), LiveWallPaperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WiFiAssistantApp.getApp().startActivity(intent);
    }
}
