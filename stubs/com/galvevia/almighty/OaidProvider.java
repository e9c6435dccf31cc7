// Stand-in for the OAID SDK's entry point. The device's OAID is its secure setting "oaid"; a device
// without one answers "not supported" (false, null). The answer comes later on the main thread.
package com.galvevia.almighty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

public class OaidProvider {
    public static void request(Context context, OaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
            if (TextUtils.isEmpty(oaid)) {
                listener.onOaidResult(false, null);
                return;
            }
            listener.onOaidResult(true, new OaidResult() {
                String value = oaid;

                @Override
                public String getOaid() {
                    return value;
                }

                @Override
                public void release() {
                    value = null;
                }
            });
        });
    }
}
