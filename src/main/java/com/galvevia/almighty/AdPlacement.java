package com.galvevia.almighty;

import java.util.HashMap;
import java.util.Map;

/**
 * A slot and its waterfall: the sources tried in order until one loads.
 */
public class AdPlacement {
    public static final Map<Integer, AdPlacement> placements = new HashMap<>();

    static {
        add(600020, 0, new AdConfig(AdConfig.GDT_EXPRESS, "gdt_exit_dialog"));
        add(600024, 0, new AdConfig(AdConfig.GDT_EXPRESS, "gdt_result"));
        add(600004, 0, new AdConfig(AdConfig.GROMORE_FULL_VIDEO, "gm_result_video"), new AdConfig(AdConfig.CSJ_FULL_VIDEO, "csj_result_video"));
        add(600022, 0, new AdConfig(AdConfig.GROMORE_FULL_VIDEO, "gm_feed_click"), new AdConfig(AdConfig.CSJ_FULL_VIDEO, "csj_feed_click"));
        add(600023, 0, new AdConfig(AdConfig.GROMORE_FULL_VIDEO, "gm_news_click"), new AdConfig(AdConfig.CSJ_FULL_VIDEO, "csj_news_click"));
        add(600032, 0, new AdConfig(AdConfig.CSJ_FULL_VIDEO, "csj_lock_screen"), new AdConfig(AdConfig.GROMORE_FULL_VIDEO, "gm_lock_screen"));
        // List ads: one every 5 rows.
        add(900002, 5, new AdConfig(AdConfig.GDT_NATIVE, "gdt_news_list"));
    }

    public int slot;
    /** For list ads, the rows between two ads. */
    public int interval;
    public AdConfig[] sources;

    public AdPlacement(int slot, int interval, AdConfig... sources) {
        this.slot = slot;
        this.interval = interval;
        this.sources = sources;
    }

    public static void add(int slot, int interval, AdConfig... sources) {
        placements.put(slot, new AdPlacement(slot, interval, sources));
    }

    public static AdPlacement find(int slot) {
        return placements.get(slot);
    }

    public AdManager createWaterfall() {
        return new AdManager(this);
    }
}
