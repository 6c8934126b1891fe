package com.hs.smart.bean.device.config;

import java.util.List;

/**
 * A voice language the device can play alarms in: the language code, the url of its voice pack
 * and the alarm sounds the pack holds.
 */
public class AlarmLanguage {

    private String language;
    private String source_url;
    private List<AudioConfig> audio_config;

    public String getLanguage() {
        return language;
    }

    public String getSource_url() {
        return source_url;
    }

    public List<AudioConfig> getAudio_config() {
        return audio_config;
    }
}
