package com.galvevia.almighty;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Foreground keep-alive service started with the app; its notification is ForegroundNotifier's.
 */
public class KeepAliveService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        ForegroundNotifier.getInstance(this).startForegroundNotification(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
