package com.galvevia.almighty;

/**
 * Preference keys. KEY_TAB_KEY is currentTab and KEY_TOTAL_COUNT is feedCount: the news list
 * counts under the keys the lock-screen page reports and clears.
 */
public class PrefKeys {
    public static final String TEST_MODE = "test_mode";
    public static final String currentTab = "current_tab";
    public static final String KEY_TAB_KEY = currentTab;
    public static final String feedCount = "feed_count";
    public static final String KEY_TOTAL_COUNT = feedCount;
    public static final String KEY_PREFIX = "count_";
    public static final String SCREEN_OFF_TIME = "screen_off_time";
    public static final String conversionTime = "conversion_time";
    public static final String installReported = "install_reported";
    public static final String nextDayReported = "next_day_reported";
    public static final String oaid = "oaid";
    public static final String activeTime = "active_time";
    public static final String forceReport = "force_report";
    public static final String mac = "mac";
}
