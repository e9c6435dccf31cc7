/*
 * A plain Serializable holder, so it can travel in an Intent or Bundle. Setters fill the fields
 * from a scan result or the current connection, and the title and security are worked out through
 * WifiUtils when read.
 */
package com.galvevia.almighty;

import java.io.Serializable;

/**
 * One Wi-Fi network: a scan result (ssid, capabilities, level) or the current connection (ssid as
 * WifiInfo gives it, quoted, plus ipAddress, rssi and linkSpeed).
 */
public class WifiItem implements Serializable {
    public String ssid;
    public String capabilities;
    /**
     * level holds a scan result's signal; rssi holds the current connection's.
     */
    public int level;
    /**
     * The address stays in WifiInfo's int form.
     */
    public int ipAddress;
    public int rssi;
    public int linkSpeed;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getTitle() {
        // The raw quoted ssid stays in the field; only the title has the quotes removed.
        return WifiUtils.stripQuotes(ssid);
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    // No matching scan result leaves the capabilities unset; that reads as "unknown".
    public String getSecurity() {
        return WifiUtils.getSecurityType(capabilities == null ? "" : capabilities);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(int ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }
}
