package com.galvevia.almighty;

public final class ResourceIds2 {
    // the keep-alive notification's RemoteViews layout
    public static final int viewIdThird = R.layout.notification_keep_alive;
}
