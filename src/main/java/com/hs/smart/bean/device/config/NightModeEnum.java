/*
 * Night vision modes, each carrying an int code of 0, 1 or 2 through getValue.
 */
package com.hs.smart.bean.device.config;

/**
 * 夜视模式
 */
public enum NightModeEnum {
    INFRARED(0),
    FULLCOLOR(1),
    DUALLIGHT(2);

    private int value;

    NightModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
