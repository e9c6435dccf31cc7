// Stand-in for the GroMore (ByteDance mediation) SDK's TTFullVideoAd. No ad server: a load answers
// on the main looper, an error for a blank ad unit id; a loaded ad shows as the CSJ stand-in's
// AdScreenActivity.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.sdk.openadsdk.AdScreenActivity;

public class TTFullVideoAd {
    public static final int NO_AD = 40001;

    public Activity activity;
    public String adUnitId;
    public boolean loaded;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot slot, final TTFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onFullVideoLoadFail(new AdError(NO_AD, "no ad for a blank ad unit id"));
                    return;
                }
                loaded = true;
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        if (!loaded) {
            return;
        }
        loaded = false;
        // The ad screen reports only show, click and close, so onVideoComplete, onVideoError and
        // onSkippedVideo are never called in this stub, unlike the real SDK, which reports the
        // end, failure or skip of the video.
        AdScreenActivity.show(activity, adUnitId, new AdScreenActivity.Events() {
            @Override
            public void onShow() {
                listener.onFullVideoAdShow();
            }

            @Override
            public void onClick() {
                listener.onFullVideoAdClick();
            }

            @Override
            public void onClose() {
                listener.onFullVideoAdClosed();
            }
        });
    }
}
