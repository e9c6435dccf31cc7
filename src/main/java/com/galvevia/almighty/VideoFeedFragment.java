/*
 * Sets its arguments in the constructor, using tabId as the superclass has already set it,
 * together with the feed log type.
 */
package com.galvevia.almighty;

import android.os.Bundle;

/**
 * Main page 2: the news feed, logged as LOG_TYPE_FEED, on CpuNewsFragment's default channel.
 */
public class VideoFeedFragment extends CpuNewsFragment {
    public VideoFeedFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putString("tab_log_type", TabTypes.LOG_TYPE_FEED);
        setArguments(bundle);
    }
}
