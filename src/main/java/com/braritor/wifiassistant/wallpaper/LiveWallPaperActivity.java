/*
 * Opens the system live-wallpaper picker preset to LiveWallpaperService and finishes at once, so
 * it never shows a screen of its own.
 */
package com.braritor.wifiassistant.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.galvevia.almighty.IntentUtils;

/**
 * Asks the system to set the app's live wallpaper, then closes.
 */
public class LiveWallPaperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, LiveWallpaperService.class));
        IntentUtils.startIntentSafely(this, intent);
        // The screen finishes straight after the start call, which leaves the picker on top.
        finish();
    }
}
