package com.galvevia.almighty;

public class AdGate {
    // Ads are asked for only once the ad layer is set up and while the network is connected.
    public static boolean canShowAd(int slot) {
        return AdLoader.isAdEnabled() && NetworkUtils.isConnected();
    }
}
