package com.hs.smart.bean.device.config;

/**
 * General device functions of the config; holds the time zone.
 */
public class GeneralFunctions {

    private TimeZone timeZone;

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
