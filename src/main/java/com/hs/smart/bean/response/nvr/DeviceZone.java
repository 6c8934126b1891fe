/*
 * Carries a device's selected time zone value and an array of time zone values, with plain
 * accessors. The setter keeps the caller's array reference without copying it, and toString prints
 * its elements through Arrays.toString, which prints "null" for an unset array.
 */
package com.hs.smart.bean.response.nvr;

import java.util.Arrays;

public class DeviceZone {
    private int timeZone;
    private int[] timeZoneList;

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int[] getTimeZoneList() {
        return timeZoneList;
    }

    public void setTimeZoneList(int[] timeZoneList) {
        this.timeZoneList = timeZoneList;
    }

    @Override
    public String toString() {
        return "DeviceZone{" +
                "timeZone=" + timeZone +
                ", timeZoneList=" + Arrays.toString(timeZoneList) +
                '}';
    }
}
