// Stand-in for the Pangle/CSJ (ByteDance ads) SDK's TTAdSdk.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
