package com.galvevia.almighty;

import android.content.Context;

/**
 * 广告请求调度器。
 * <p>
 * 职责：
 *   1. 检查 {@link AdGate} 流控；
 *   2. 调用 {@link AdPlacement} 创建广告瀑布并触发 {@link AdManager#loadPlan(android.content.Context)}。
 * 内部 {@link #lastRequestTime}、{@link #instance} 用于简单的节流与单例。
 */
public class AdRequester {

    /**
     * volatile keeps double-checked locking from handing out a partly built instance.
     */
    public static volatile AdRequester instance;
    /**
     * Epoch millis of the last accepted request. It starts at 0, so the first call is never
     * throttled.
     */
    public long lastRequestTime;

    /** 双重检查锁定获取单例。 */
    public static AdRequester getInstance() {
        if (instance == null) {
            synchronized (AdRequester.class) {
                if (instance == null) instance = new AdRequester();
            }
        }
        return instance;
    }

    /**
     * 创建广告（带广告位回调监听）。
     *
     * @param context     上下文
     * @param adLocation  广告槽位
     * @param listener    广告位回调
     * @return 已 {@link AdManager#loadPlan(android.content.Context)} 的管理器；不合法时返回 null
     */
    public AdManager createAd(Context context, int adLocation, AdAdapter listener) {
        // 流控拦截
        if (!AdGate.canShowAd(adLocation)) {
            // Returns before the listener is wrapped, so a gated request gives the listener no
            // callback.
            return null;
        }

        AdPlacement placement = AdPlacement.find(adLocation);
        AdManager manager=null;
        if (placement != null) {
            manager = placement.createWaterfall();
            if(manager!=null){
                // The listener is set before loadPlan so callbacks raised during loading reach it.
                manager.setListener(new AdCallbackWrapper(listener, adLocation));
                manager.loadPlan(context);
            }

        }
        return manager;
    }

    /** 不带回调的快速请求。 */
    public AdManager requestAd(int adLocation) {
        return requestAdWithListener(adLocation, null);
    }

    /** 带 listener 的快速请求，带 1 秒节流。 */
    public AdManager requestAdWithListener(int adLocation, AdAdapter listener) {
        // 1 秒节流：防止短时间内多次请求
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRequestTime < 1000) {
            return null;
        }

        if(!NetworkUtils.isConnected()){
            return null;
        }

        // Stamped before createAd, so a gate rejection still opens a new window. Example: last
        // 5000, a call at 5600 gets null, a call at 6000 proceeds.
        lastRequestTime = System.currentTimeMillis();
        return  createAd(AppContext.context, adLocation,listener);
    }
}
