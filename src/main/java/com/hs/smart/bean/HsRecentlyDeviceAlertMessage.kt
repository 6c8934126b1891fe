/*
 * Pairs a device id with its most recent alarm info; both may be null.
 */
package com.hs.smart.bean

/**
 * 最最近的设备告警消息消息
 */
class HsRecentlyDeviceAlertMessage {

    var device_id: String? = null

    /**
     * info
     */
    var alarm_info: HsRecentlyDeviceAlertMessageInfo? = null

}
