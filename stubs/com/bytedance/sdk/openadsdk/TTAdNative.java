// Stand-in for the Pangle/CSJ (ByteDance ads) SDK's TTAdNative. No ad server: a full-screen video
// load answers on the main looper with an ad for the code id, or an error for a blank code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    public static final int NO_AD = 20001;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(NO_AD, "no ad for a blank code id");
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
                listener.onFullScreenVideoCached();
            }
        });
    }
}
