package com.galvevia.almighty;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A self-rendered native ad view: it inflates getLayoutRes() and finds its views in initViews().
 */
public abstract class AdBaseView extends FrameLayout {
    public NativeUnifiedADData adData;
    /** Which parts take clicks: 4 the image, 8 title and description, 0b1111 all of it. */
    public int clickArea = 0b1111;
    /** Percent chance that clickArea applies; otherwise no part takes clicks. */
    public int clickAreaChance = 100;
    /** Seconds no part takes clicks after the ad is found ready. */
    public int frozenTime;

    public AdBaseView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        initViews();
    }

    public abstract int getLayoutRes();

    public abstract void initViews();

    public abstract void bindAd(Context context, NativeUnifiedADData adData);

    public abstract boolean isAdReady();

    public int getClickArea() {
        return clickArea;
    }

    public int getClickAreaChance() {
        return clickAreaChance;
    }

    public int getFrozenTime() {
        return frozenTime;
    }
}
