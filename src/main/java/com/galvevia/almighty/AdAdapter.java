package com.galvevia.almighty;

/**
 * Result listener for AdLoader.load. Every method is a no-op, so callers override only what they
 * need.
 */
public class AdAdapter {
    public void onStart() {
    }

    public void onError(int code) {
    }

    public void onLoad(LoadedAd ad) {
    }

    public void onClose() {
    }
}
