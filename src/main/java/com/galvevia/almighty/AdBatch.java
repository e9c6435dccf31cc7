package com.galvevia.almighty;

import java.util.List;

/**
 * Loaded list ads.
 */
public class AdBatch extends LoadedAd {
    public int interval;
    public List<AdItem> items;

    public AdBatch(int interval, List<AdItem> items) {
        this.interval = interval;
        this.items = items;
    }

    /** The rows between two ads in the list. */
    public int getInterval() {
        return interval;
    }

    public List<AdItem> getItems() {
        return items;
    }
}
