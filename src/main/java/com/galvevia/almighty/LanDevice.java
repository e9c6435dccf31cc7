package com.galvevia.almighty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A LAN host. A probed address is made from its ip; a host that answered is made from the name its
 * HostInfo gave (the address itself when no name resolves) and its MAC. Two devices are equal
 * when the first thing they were made from is, so an answered host finds its probed row again.
 */
public class LanDevice implements Serializable {
    public String ip;
    public String name;
    public String mac;
    public boolean online;

    public LanDevice(String ip, boolean online) {
        this.ip = ip;
        this.online = online;
    }

    public LanDevice(String name, String mac, boolean online) {
        this.name = name;
        this.mac = mac;
        this.online = online;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name != null ? name : ip;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanDevice && getName().equals(((LanDevice) o).getName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }
}
