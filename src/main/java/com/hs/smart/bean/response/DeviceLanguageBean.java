package com.hs.smart.bean.response;

/**
 * One selectable device language: its name, its index on the device and whether it is the current
 * one.
 */
public class DeviceLanguageBean {
    public String name;
    public int position;
    public boolean isSelect;

    public DeviceLanguageBean(String name, int position, boolean isSelect) {
        this.name = name;
        this.position = position;
        this.isSelect = isSelect;
    }
}
