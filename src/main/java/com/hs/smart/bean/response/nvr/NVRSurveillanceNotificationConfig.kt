package com.hs.smart.bean.response.nvr

/**
 * Arming switch of one surveillance output (push notification, e-mail, buzzer or camera alarm) for
 * one channel. Every field has a default, so Gson builds it through the no-argument constructor.
 */
data class NVRSurveillanceNotificationConfig(
    var channel: Int = 0,
    var enable: Boolean = false
)
