/*
 * One DeviceIdStore, built with a null argument when the class loads, is returned by getInstance
 * on every call.
 */
package com.galvevia.almighty;

/**
 * 持有 {@link DeviceIdStore} 的共享实例。
 */
public final class InstanceHolder {

    public static final DeviceIdStore instance = new DeviceIdStore(null);

    public static DeviceIdStore getInstance(){
        return instance;
    }
}
