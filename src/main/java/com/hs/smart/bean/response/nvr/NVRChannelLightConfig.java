package com.hs.smart.bean.response.nvr;

import java.io.Serializable;

/**
 * Light mode of one NVR channel: lightMode is the current mode (0, 1 or 2), lightModeList the modes
 * the camera offers.
 */
public class NVRChannelLightConfig implements Serializable {
    private int channel;
    private int lightMode;
    private int[] lightModeList;
    private boolean lightAlarmIsSupport;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getLightMode() {
        return lightMode;
    }

    public void setLightMode(int lightMode) {
        this.lightMode = lightMode;
    }

    public int[] getLightModeList() {
        return lightModeList;
    }

    public boolean isLightAlarmIsSupport() {
        return lightAlarmIsSupport;
    }
}
