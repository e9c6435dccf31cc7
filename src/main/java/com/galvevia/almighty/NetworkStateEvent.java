package com.galvevia.almighty;

/**
 * Posted on the default EventBus when the Wi-Fi state changes.
 */
public class NetworkStateEvent {
    public final NetworkState state;

    public NetworkStateEvent(NetworkState state) {
        this.state = state;
    }
}
