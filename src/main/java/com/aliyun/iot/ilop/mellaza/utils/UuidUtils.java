package com.aliyun.iot.ilop.mellaza.utils;

/**
 * Bluetooth LE UUIDs.
 */
public class UuidUtils {

    /**
     * A 16-bit UUID ("ffc0") in the Bluetooth base UUID: "0000ffc0-0000-1000-8000-00805f9b34fb".
     */
    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
    }
}
