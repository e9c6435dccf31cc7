package com.galvevia.almighty;

/**
 * The Wi-Fi radio and connection states NetworkReceiver forwards.
 */
public enum NetworkState {
    ENABLED,
    DISABLED,
    CONNECTED,
    CONNECTING,
    OBTAINING_IP_ADDRESS,
    DISCONNECTED,
    AUTHENTICATING
}
