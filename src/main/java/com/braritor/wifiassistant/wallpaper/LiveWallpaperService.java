/*
 * Serves a live wallpaper whose engine fills the surface with the app's primary colour each time
 * the system asks for a redraw.
 */
package com.braritor.wifiassistant.wallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.braritor.wifiassistant.R;

/**
 * The app's live wallpaper: a plain colour.
 */
public class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ColorEngine();
    }

    public class ColorEngine extends Engine {
        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can return null when the surface is not ready; then nothing is drawn and
            // the canvas is not posted.
            if (canvas != null) {
                canvas.drawColor(ContextCompat.getColor(LiveWallpaperService.this, R.color.colorPrimary));
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
