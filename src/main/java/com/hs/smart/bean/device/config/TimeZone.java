package com.hs.smart.bean.device.config;

/**
 * Device time zone: posId is the zone's id in the time zone list, timeZoneOffset the text shown,
 * e.g. "GMT+08:00".
 */
public class TimeZone {

    private Integer posId;
    private String timeZoneOffset;

    public int getPosId() {
        if (posId == null) {
            return 0;
        }
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }
}
