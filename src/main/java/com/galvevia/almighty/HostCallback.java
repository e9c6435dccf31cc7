package com.galvevia.almighty;

import android.content.Intent;

/**
 * What the external-scene framework asks of the app.
 */
public interface HostCallback {
    void launchEntry();

    void onSuccess();

    void onClassRegistered(Class<?> cls);

    boolean isEnabled();

    void startActivity(Intent intent);

    void onProgress(long progress);

    void onFailure(int code, Throwable th);

    void onTrack();

    void onFinish();
}
