// Stand-in for the GroMore (ByteDance mediation) SDK's TTMediationAdSdk: its ad config counts as
// loaded once the SDK is initialised.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    public static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean configLoadSuccess() {
        return context != null;
    }
}
