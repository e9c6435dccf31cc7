/*
 * Shows one native ad and controls which of its views answer taps. initViews must run first, since
 * every other method uses the fields it fills. bindAd fills the views and registers them with the
 * ad SDK. isAdReady can then freeze taps for getFrozenTime() seconds, after which updateClickAreas
 * applies a chance roll and the getClickArea() bit mask. Those rules only ever turn views off;
 * setAdViewClickable(true) is what turns them back on.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braritor.wifiassistant.R;
import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class ClickableAdView extends AdBaseView {

    public MediaView mediaView;
    public ImageView imageView;
    public NativeAdContainer adContainer;
    public TextView titleView;
    public TextView descView;
    public ViewGroup clickContainer; // 响应容器

    public ClickableAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Passing true re-applies the click rules through updateClickAreas, so some views may still
     * end up unclickable.
     */
    public static void enableClick(ClickableAdView clickableAdView, boolean enable) {
        clickableAdView.setAdViewClickable(enable);
    }

    /**
     * Builds a new option on each call. Video always autoplays muted, the detail page plays with
     * sound, a cover image and progress bar are shown, and user controls are off.
     */
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Sets all four views first and then narrows them. Passing false leaves every view off and
     * skips the rules.
     */
    private void setAdViewClickable(boolean enable) {
        titleView.setClickable(enable);
        descView.setClickable(enable);
        imageView.setClickable(enable);
        clickContainer.setClickable(enable);
        // enable 为 true 时需要根据规则将部分区域重新置为不可点击
        if (enable) { updateClickAreas(); }
    }

    /**
     * Only bit 4 (image) and bit 8 (title and description) are tested, and the container stays on
     * only for the full mask 0b1111. For example, clickArea 5 (0b0101) with a successful roll
     * turns off the container and both text views but leaves the image as it was. A failed roll
     * turns all four off.
     */
    public final void updateClickAreas() {
        int clickArea = getClickArea();
        if (ClickChance.roll(getClickAreaChance())) { // 概率触发
            if (clickArea != 0b1111) { // 0b1111 表示响应全部点击
                // 响应部分点击
                clickContainer.setClickable(false);
                if ((clickArea & 4) != 4) { // 图片区域不可响应
                    // 禁用图片点击
                    imageView.setClickable(false);
                }
                if ((clickArea & 8) != 8) { // 标题区域不可响应
                    // 禁用标题和描述点击
                    titleView.setClickable(false);
                    descView.setClickable(false);
                }
            }

        } else { // 没有概率触发时所有响应区域置为不可点击
            // 禁用所有点击
            clickContainer.setClickable(false);
            titleView.setClickable(false);
            descView.setClickable(false);
            imageView.setClickable(false);
        }
    }


    /**
     * Video ads show the media view and hide the image. Other patterns do the reverse and load
     * getImgUrl() into the image with Glide.
     */
    public final void bindAdData(NativeUnifiedADData adData) {
        if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            mediaView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // 加载图片
            Glide.with(AppContext.context)
                    .load(adData.getImgUrl())
                    .into(imageView);
        }
        titleView.setText(adData.getTitle());
        descView.setText(adData.getDesc());
    }

    // 判断广告是否可用
    @Override
    public boolean isAdReady() {
        if (adData == null) {
            return false;
        }
        // A ready check with data present also starts the freeze, and each such call posts its own
        // unfreeze callback.
        startFrozenDelay();
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_native;
    }

    @Override
    public void bindAd(Context context, NativeUnifiedADData adData) {
        bindAdData(adData);
        // Views in this list are handed to bindAdToView as the ad's click targets.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(descView);
        clickableViews.add(clickContainer);
        // Only the image-and-text patterns also register the image as a click target.
        if (adData.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT || adData.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            clickableViews.add(imageView);
        }
        // 绑定广告数据
        adData.bindAdToView(context, adContainer, null, clickableViews);
        // 绑定视频视图
        if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            adData.bindMediaView(mediaView, getVideoOption(), null);
            adData.setVideoMute(true);// 设置视频静音
        }
        // 设置广告事件监听器
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {}

            @Override
            public void onADClicked() {}

            @Override
            public void onADError(AdError adError) {}

            @Override
            public void onADStatusChanged() {}
        });
    }

    /**
     * 点击禁用后解冻延时处理
     */
    public final void startFrozenDelay() {
        // The delay is in seconds, so a getFrozenTime() of 3 posts the unfreeze after 3000 ms.
        // Zero or less skips the freeze and applies the click rules at once.
        int frozenTime = getFrozenTime();
        if (frozenTime > 0) {
            setAdViewClickable(false);
            // 延时frozenTime秒后恢复点击
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableClick(ClickableAdView.this, true);
                }
            }, frozenTime * 1000);
        } else {
            updateClickAreas();
        }
    }

    @Override
    public void initViews() {
        mediaView = findViewById(R.id.ad_media);
        imageView = findViewById(R.id.ad_image);
        adContainer = findViewById(R.id.ad_native_container);
        titleView = findViewById(R.id.ad_title);
        descView = findViewById(R.id.ad_desc);
        clickContainer = findViewById(R.id.ad_click_container);
    }
}
