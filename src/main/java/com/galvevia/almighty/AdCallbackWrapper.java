package com.galvevia.almighty;

/**
 * Hands a waterfall's outcome for one slot to the caller's AdAdapter, which may be null.
 */
public class AdCallbackWrapper {
    public AdAdapter adapter;
    public int location;

    public AdCallbackWrapper(AdAdapter adapter, int location) {
        this.adapter = adapter;
        this.location = location;
    }

    public void onStart() {
        if (adapter != null) adapter.onStart();
    }

    public void onLoad(LoadedAd ad) {
        if (adapter != null) adapter.onLoad(ad);
    }

    public void onError(int code) {
        if (adapter != null) adapter.onError(code);
    }

    public void onClose() {
        if (adapter != null) adapter.onClose();
    }
}
