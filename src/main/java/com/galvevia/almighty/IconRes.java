package com.galvevia.almighty;

import com.braritor.wifiassistant.R;

/**
 * The notification's small icon.
 */
public final class IconRes {
    // drawable resource id of the notification small icon
    public static final int smallIcon = R.drawable.ic_notification;
}
