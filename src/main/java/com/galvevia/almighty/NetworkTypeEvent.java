package com.galvevia.almighty;

/**
 * Posted on the default EventBus when the active connection changes.
 */
public class NetworkTypeEvent {
    public final NetworkType type;

    public NetworkTypeEvent(NetworkType type) {
        this.type = type;
    }
}
