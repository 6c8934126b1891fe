package com.aliyun.iot.ilop.mellaza.interfaces;

/**
 * A player page (live, cloud or SD-card playback) whose player the device screen releases when
 * it closes.
 */
public interface PlayerComponent {
    void release();
}
