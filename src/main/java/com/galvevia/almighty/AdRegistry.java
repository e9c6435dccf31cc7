package com.galvevia.almighty;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads waiting for AdTransitActivity, by request id.
 */
public class AdRegistry {
    public static final AdRegistry instance = new AdRegistry();
    public Map<String, AdBase> pending = new HashMap<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    public void register(String id, AdBase ad) {
        pending.put(id, ad);
    }

    public AdBase take(String id) {
        return pending.remove(id);
    }
}
