/*
 * Requests a full-screen video ad from TTAdSdk for the ad unit in its AdRequest and shows it on an
 * Activity. If no live activity is at hand, load parks the ad in AdRegistry under the request id
 * and launches AdTransitActivity. Otherwise it sends the request and fires onAdRequested at once.
 * The SDK listener later stores the loaded ad, wires show, click and close callbacks and reports
 * onAdLoaded. show only has an effect after that point, because showAd does nothing while
 * fullScreenAd is null. A load error or a close calls release, which drops both the activity and
 * the ad.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.content.Context;

import com.braritor.wifiassistant.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏视频加载
 */

public class FullScreenVideoAd extends AdBase {

    /**
     * Set when the SDK delivers an ad, and cleared once it is shown or released, so each loaded ad
     * is shown at most once.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAd(AdRequest request) {
        super(request);
    }

    @Override
    public void load(Context context) {
    	if(adRequest == null) return;
        // Without a live Activity, the ad is parked and AdTransitActivity is launched instead. No ad
        // is requested and onAdRequested does not fire.
        if (!(context instanceof Activity)) {
            AdRegistry.getInstance().register(adRequest.getRequestId(),this);
            AdTransitActivity.launch(AppContext.context, adRequest.getRequestId());
            return;
        }
        // Kept so that showAd can display on this activity later; release clears it.
        activity = (Activity) context;
        if (activity.isFinishing()) {
            AdRegistry.getInstance().register(adRequest.getRequestId(),this);
            AdTransitActivity.launch(AppContext.context, adRequest.getRequestId());
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Each axis falls back on its own when ScreenUtils reports zero or a negative size. The
        // value is then converted to dp like a real size.
        if (screenWidth <= 0) {
            screenWidth = 1920;
        }
        if (screenHeight <= 0) {
            screenHeight = 1080;
        }
        // The slot asks for an express view the size of the screen, with deep links allowed and
        // orientation value 1.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder()
                        .setExpressViewAcceptedSize(ScreenUtils.pxToDp(screenWidth), ScreenUtils.pxToDp(screenHeight))
                        .setCodeId(adRequest.getAdUnitId())
                        .setSupportDeepLink(true).setOrientation(1)
                        .build(),
                new TTAdNative.FullScreenVideoAdListener() {

                    // A load error passes the SDK code to the callback and then releases, so a
                    // later show call finds no ad.
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onAdLoadFailed(code);
                        }
                        release();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The interaction listener is attached before onAdLoaded is reported, so a
                        // show started from inside that callback already has its events wired.
                        fullScreenAd = ad;
                        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                if (callback != null) {
                                    callback.onAdShow();
                                }
                                // Each show is reported under the request's tracking id, whether
                                // or not a callback is set.
                                AdReporter.getInstance().reportShow(adRequest.getTrackingId());
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                if (callback != null) {
                                    callback.onAdClick();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (callback != null) {
                                    callback.onAdClose();
                                }
                                // The close is also posted on the default EventBus as an
                                // AdCloseEvent, so subscribers without the callback learn of it.
                                // The ad is released after that.
                                EventBus.getDefault().post(new AdCloseEvent());
                                release();
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }
                });
        // Fires as soon as the request is sent, before any load result; the SDK listener answers
        // later.
        if (callback != null) {
            callback.onAdRequested();
        }
    }

    @Override
    public void release() {
        // Both references are dropped before the base class release runs.
        activity = null;
        fullScreenAd = null;
        super.release();
    }

    @Override
    public void show() {
        showAd();
    }

    public void showAd() {
        // Needs a loaded ad and an activity that is not finishing; otherwise the call is ignored
        // without any callback.
        if (fullScreenAd != null && activity != null && !activity.isFinishing()) {
            // The fade transition is set on the activity before the SDK opens its own screen.
            activity.overridePendingTransition(R.anim.ad_fade_in, R.anim.ad_fade_out);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Clearing the field makes a second show call do nothing until a new load delivers an
            // ad.
            fullScreenAd = null;
        }
    }

}
