/*
 * Installs one HostCallback on LaunchHelper that forwards its events into the app. Load progress,
 * success, failure and finish go to AdLoader.loadListener when one is set. Activity starts go
 * through AdLoader.intentCallback. Registered classes go to NetworkUtils, tracking goes to
 * Analytics, and isEnabled reports network connectivity. These handlers reach the app only once
 * install has run.
 */
package com.galvevia.almighty;

import android.content.Intent;
import android.os.Build;

public class HostCallbacks {
    public static void install(){
        LaunchHelper.setHostCallback(new HostCallback() {

            @Override
            public void launchEntry() {
                // On Android 9 (API 28) and later launchEntry does nothing; below that it opens
                // the class that IntentFactory.getLaunchClass returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return;
                }
                Intent intent = new Intent(AppContext.context, IntentFactory.getLaunchClass());
                // The intent is built from AppContext.context, which need not be an activity, so
                // NEW_TASK is set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdLoader.intentCallback.startActivity(intent);
            }

            @Override
            public void onSuccess() {
                if (AdLoader.loadListener != null) {
                    AdLoader.loadListener.onSuccess();
                }
            }

            @Override
            public void onClassRegistered(Class<?> cls) {
                NetworkUtils.register(cls);
            }

            // True only while NetworkUtils reports a connection.
            @Override
            public boolean isEnabled() {
                return NetworkUtils.isConnected();
            }

            @Override
            public void startActivity(Intent intent) {
                // When no intentCallback is set, the intent is dropped without an error.
                if (AdLoader.intentCallback != null) {
                    AdLoader.intentCallback.startActivity(intent);
                }
            }

            @Override
            public void onProgress(long progress) {
                if (AdLoader.loadListener != null) {
                    AdLoader.loadListener.onProgress(progress);
                }
            }

            @Override
            public void onFailure(int code, Throwable th) {
                if (AdLoader.loadListener != null) {
                    AdLoader.loadListener.onFailure(code, th);
                }
            }

            @Override
            public void onTrack() {
                Analytics.getInstance().track();
            }

            @Override
            public void onFinish() {
                if (AdLoader.loadListener != null) {
                    AdLoader.loadListener.onFinish();
                }
            }
        });
    }
}
