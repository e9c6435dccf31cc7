package com.galvevia.almighty;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloads ads by slot for the result screens, which take each one out once.
 */
public class AdHelper {
    public static Map<Integer, LoadedAd> adCache = new HashMap<>();

    public static void loadAds(Activity activity, int nativeKey, int feedKey) {
        loadAd(activity, nativeKey, feedKey);
    }

    /** Loads slot, and extraSlot as well unless it is 0, each into the map under its slot. */
    public static void loadAd(Activity activity, int slot, int extraSlot) {
        preload(activity, slot);
        if (extraSlot != 0) {
            preload(activity, extraSlot);
        }
    }

    public static void preload(Activity activity, final int slot) {
        AdLoader.load(activity, slot, new AdAdapter() {
            @Override
            public void onLoad(LoadedAd ad) {
                adCache.put(slot, ad);
            }
        });
    }
}
