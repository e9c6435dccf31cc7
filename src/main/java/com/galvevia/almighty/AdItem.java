package com.galvevia.almighty;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One list ad: the SDK's ad data shown in a ClickableAdView.
 */
public class AdItem {
    public NativeUnifiedADData data;
    public ClickableAdView view;

    public AdItem(Context context, NativeUnifiedADData data) {
        this.data = data;
        view = new ClickableAdView(context);
        view.adData = data;
        view.bindAd(context, data);
    }

    /** Moves the ad view into the container and sets which parts take clicks. */
    public void attach(ViewGroup container) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        view.isAdReady();
    }

    public void destroy() {
        data.destroy();
    }

    public void resume() {
        data.resume();
    }
}
