/*
 * Pairs a device id with an HsDeviceConfig as one request parameter; the fields are public, so
 * callers can skip the accessors.
 */
package com.hs.smart.bean.param;

import com.hs.smart.bean.device.config.HsDeviceConfig;

public class SetConfig {
    public String device_id;
    public HsDeviceConfig config;

    public String getDeviceId() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public HsDeviceConfig getConfig() {
        return config;
    }

    public void setConfig(HsDeviceConfig config) {
        this.config = config;
    }
}
