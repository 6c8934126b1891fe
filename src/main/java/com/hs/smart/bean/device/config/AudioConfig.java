package com.hs.smart.bean.device.config;

/**
 * One alarm sound of a voice pack: its id (what linkageAlarmSound refers to) and its text.
 */
public class AudioConfig {

    private Integer id;
    private String content;

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
