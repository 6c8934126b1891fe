/*
 * Read-only record of one card, with name, MAC, IP and mask kept as plain strings; nothing here
 * checks their format.
 */
package com.hs.smart.bean.response.nvr;

import java.io.Serializable;

/**
 * One network card of an NVR ("eth0" wired, "wlan0" wireless).
 */
public class NVRNetworkInfo implements Serializable {
    /**
     * Wired and wireless cards are told apart only by this name.
     */
    private String networkCardName;
    private String mac;
    private String ip;
    private String netMask;

    public String getNetworkCardName() {
        return networkCardName;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getNetMask() {
        return netMask;
    }
}
