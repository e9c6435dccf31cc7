package com.galvevia.almighty;

/**
 * The id is fixed at build time and must match the current resource table.
 */
public final class IconRes {
    // drawable resource id of the notification small icon
    public static final int smallIcon = 2131231104;
}
