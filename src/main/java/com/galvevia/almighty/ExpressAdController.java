/*
 * Loads one native express ad through the ad SDK and places it in a container. show() starts the
 * request and forwards SDK events to the inherited adListener. A successful load stores the first
 * ad view through setView, and showIn() later attaches and renders that view. Held ad views are
 * destroyed when replaced and on release, so a view from an earlier load does not outlive its
 * replacement.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ExpressAdController extends ViewAdHolder {
    public ExpressAdController(AdConfig config) {
        super(config);
    }

    @Override
    public void setView(View adView) {
        // Destroys the previously held ad view before it is replaced. Setting the same view again
        // skips this, since that would destroy the view being kept.
        if (null != view && view != adView) {
            if (view instanceof NativeExpressADView)
                ((NativeExpressADView) view).destroy();
        }
        super.setView(adView);
    }

    @Override
    public void show(Context context) {
        if (config == null)
            return;
        // The SDK request is built from an Activity here. Any other context is reported as load
        // failure code -100 without making a request.
        if (!(context instanceof Activity)) {
            if (adListener != null)
                adListener.onAdLoadFailed(-100);
            return;
        }
        NativeExpressAD nativeAd = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), config.getPlacementId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (null != adListener)
                    adListener.onAdLoadFailed(adError.getErrorCode());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Keeps only the first ad. onAdLoaded still fires when the list is empty, and then
                // the held view is unchanged.
                if (list.size() > 0) {
                    setView(list.get(0));
                }
                if (null != adListener)
                    adListener.onAdLoaded();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (null != adListener)
                    adListener.onAdClick();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (null != adListener)
                    adListener.onAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });
        VideoOption videoOption = createVideoOption();
        if (null != videoOption)
            nativeAd.setVideoOption(videoOption);
        nativeAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        // Requests a single ad. onAdRequested below fires once the load has started, before any
        // result arrives.
        nativeAd.loadAD(1);
        if (null != adListener)
            adListener.onAdRequested();
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        if (null != view && null != adContainer) {
            // Any previous content of the container is cleared so the ad is its only child.
            if (adContainer.getChildCount() > 0)
                adContainer.removeAllViews();
            // A view can have just one parent, so it is removed from any earlier container first;
            // addView would otherwise throw IllegalStateException.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(view);
            adContainer.addView(view);
            // render is called only once the view is in the container. The render callbacks above
            // are empty, so onAdShow fires right after attaching rather than after rendering
            // finishes.
            if (view instanceof NativeExpressADView)
                ((NativeExpressADView) view).render();
            if (null != adListener)
                adListener.onAdShow();
        }
    }

    /**
     * Builds video settings: autoplay under any network, muted while autoplaying, and sound on in
     * the detail page.
     */
    public final VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(false);
        return builder.build();
    }

    @Override
    public void release() {
        // Destroys the held ad view before the superclass clears its own state.
        if (view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).destroy();
        }
        super.release();
    }

}
