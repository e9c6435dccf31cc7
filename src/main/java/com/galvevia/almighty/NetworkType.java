package com.galvevia.almighty;

/**
 * The kind of the active connection, as NetworkUtils reports it.
 */
public enum NetworkType {
    NONE,
    MOBILE,
    WIFI
}
