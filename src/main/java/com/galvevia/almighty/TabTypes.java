/*
 * String constants passed as the "tab_log_type" argument, as VideoFeedFragment does with
 * LOG_TYPE_FEED.
 */
package com.galvevia.almighty;

/**
 * The "tab_log_type" of a news list: lock-screen news, the video tabs, or the feed page.
 */
public class TabTypes {
    public static final String LOG_TYPE_NEWS = "news";
    public static final String LOG_TYPE_VIDEO = "video";
    public static final String LOG_TYPE_FEED = "feed";
}
