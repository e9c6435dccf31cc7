// Stand-in for the Baidu content-union SDK's NativeCPUManager. No content server: each load makes
// pageSize numbered items from the page and channel asked for (every fifth typed "ad" when ads are
// asked for) and delivers them asynchronously on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);

        void onAdClick();

        void onAdImpression();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdStatusChanged(String s);

        void onDisLikeAdClick(int position, String reason);

        void onContentClick();

        void onContentImpression();
    }

    final Context context;
    final String appId;
    final CPUAdListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    int pageSize = 10;
    int timeoutMillis;
    CPUAdRequest request;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.listener = listener;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    /**
     * The request is stored but never read, so its download-confirm policy has no effect in this
     * stub, while the real SDK applies it to app downloads started from ad items.
     */
    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /**
     * The timeout is stored but never read, so a load here never fails for taking too long, unlike
     * the real SDK, which ends a slow request with an error.
     */
    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 1; i <= pageSize; i++) {
            int number = (page - 1) * pageSize + i;
            items.add(new Item(channelId, number, showAd && number % 5 == 0));
        }
        handler.post(() -> listener.onAdLoaded(items));
    }

    class Item implements IBasicCPUData {
        final int channelId;
        final int number;
        final boolean ad;

        Item(int channelId, int number, boolean ad) {
            this.channelId = channelId;
            this.number = number;
            this.ad = ad;
        }

        @Override
        public String getType() {
            return ad ? "ad" : "news";
        }

        @Override
        public String getTitle() {
            return (ad ? "广告 " : "资讯 ") + number + " · 频道 " + channelId;
        }

        @Override
        public String getAuthor() {
            return "频道 " + channelId;
        }

        @Override
        public void onImpression(View view) {
            if (ad) {
                listener.onAdImpression();
            } else {
                listener.onContentImpression();
            }
        }

        @Override
        public void handleClick(View view) {
            if (ad) {
                listener.onAdClick();
            } else {
                listener.onContentClick();
            }
            Intent intent = new Intent(context, com.baidu.mobads.AppActivity.class).putExtra(com.baidu.mobads.AppActivity.EXTRA_TITLE, getTitle());
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
