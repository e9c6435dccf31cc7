package com.galvevia.almighty;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one slot's sources in order until one loads, then hands that ad on; when every source
 * fails, the last error goes on instead.
 */
public class AdManager implements AdListener {
    public static int requestCount;

    public AdPlacement placement;
    public AdCallbackWrapper listener;
    public Context context;
    /** The next source to try. */
    public int next;
    /** The ad the current source loads into. */
    public LoadedAd result;

    public AdManager(AdPlacement placement) {
        this.placement = placement;
    }

    public void setListener(AdCallbackWrapper listener) {
        this.listener = listener;
    }

    public void loadPlan(Context context) {
        this.context = context;
        listener.onStart();
        loadNext(0);
    }

    public void loadNext(int lastError) {
        if (next >= placement.sources.length) {
            listener.onError(lastError);
            return;
        }
        AdConfig config = placement.sources[next++];
        if (config.type == AdConfig.GDT_EXPRESS) {
            ViewAdHolder holder = new ExpressAdController(config);
            holder.adListener = this;
            result = holder;
            holder.show(context);
        } else if (config.type == AdConfig.GDT_NATIVE) {
            loadList(config);
        } else {
            AdRequest request = new AdRequest(placement.slot + "#" + (++requestCount),
                    config.getPlacementId(), "ad_show_" + placement.slot);
            AdBase ad = config.type == AdConfig.CSJ_FULL_VIDEO ? new FullScreenVideoAd(request) : new FullVideoAdAdapter(request);
            ad.callback = this;
            result = new AdPresenter(ad);
            ad.load(context);
        }
    }

    // Three list ads a request.
    public void loadList(AdConfig config) {
        new NativeUnifiedAD(context, config.getPlacementId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                List<AdItem> items = new ArrayList<>();
                for (NativeUnifiedADData data : list) {
                    items.add(new AdItem(context, data));
                }
                result = new AdBatch(placement.interval, items);
                onAdLoaded();
            }

            @Override
            public void onNoAD(AdError error) {
                onAdLoadFailed(error.getErrorCode());
            }
        }).loadData(3);
    }

    @Override
    public void onAdLoadFailed(int code) {
        loadNext(code);
    }

    @Override
    public void onAdLoaded() {
        listener.onLoad(result);
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdRequested() {
    }
}
