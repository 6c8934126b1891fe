package com.hs.smart.bean.response;

/**
 * One time zone a device can be set to: its id on the device and its display name.
 */
public class WifiDeviceZone {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
