// Stand-in for the GDT (Tencent ads) SDK's NativeUnifiedADData: one image-and-text ad with no
// image; the views bound to it report taps as clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;

import java.util.List;

public class NativeUnifiedADData {
    public String title;
    public String desc;
    public NativeADEventListener listener;
    public boolean videoMuted;
    public boolean destroyed;

    public NativeUnifiedADData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    /**
     * Always null here, while the GDT SDK gives the image URL of an image ad.
     */
    public String getImgUrl() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Ignores container and params and never calls onADExposed, unlike the GDT SDK.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !destroyed) listener.onADClicked();
                }
            });
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, Object mediaListener) {
    }

    public void setVideoMute(boolean mute) {
        videoMuted = mute;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    // An image ad has nothing playing to resume.
    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
