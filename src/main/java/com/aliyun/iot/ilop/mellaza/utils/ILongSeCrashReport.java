/*
 * Contract for a crash reporter with an init step and a way to attach a device id.
 */
package com.aliyun.iot.ilop.mellaza.utils;

public interface ILongSeCrashReport {

    /**
     * 初始化
     */
    void init();

    void setDeviceId(String deviceId);
}
