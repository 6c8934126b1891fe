package com.hs.smart.bean.response;

/**
 * One custom alarm sound uploaded for a device: its id (dav_id), name and download address. The
 * same object is sent to rename or delete the sound.
 */
public class HsCustomAlarm {
    private Integer dav_id;
    private String name;
    private String url;

    public Integer getDav_id() {
        return dav_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
