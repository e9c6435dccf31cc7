package com.galvevia.almighty;

import android.content.Context;
import android.content.Intent;

import com.braritor.wifiassistant.WiFiAssistantApp;
import com.bytedance.msdk.api.TTMediationAdSdk;

/**
 * The ad entry point: screens ask for an ad by slot and hear the result through an AdAdapter.
 */
public class AdLoader {
    public static Starter starter;
    public static IntentCallback intentCallback;
    public static LoadListener loadListener;

    public interface Starter {
        void start(Intent intent);
    }

    public interface IntentCallback {
        void startActivity(Intent intent);
    }

    public interface LoadListener {
        void onSuccess();

        void onProgress(long progress);

        void onFailure(int code, Throwable th);

        void onFinish();
    }

    /** Sets up the ad layer on the app context; running it again does no harm. */
    public static void init() {
        Context context = AppContext.context = WiFiAssistantApp.getApp();
        starter = context::startActivity;
        intentCallback = context::startActivity;
        TTMediationAdSdk.initialize(context);
        HostCallbacks.install();
    }

    public static boolean isAdEnabled() {
        return AppContext.context != null;
    }

    public static void load(Context context, int slot, AdAdapter adapter) {
        AdRequester.getInstance().createAd(context, slot, adapter);
    }
}
