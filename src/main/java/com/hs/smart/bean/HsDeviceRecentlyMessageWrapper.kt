/*
 * Pairs a device id with an optional alert message and a contentTheSam flag.
 */
package com.hs.smart.bean

data class HsDeviceRecentlyMessageWrapper(
    val deviceId: String,
    var msg: HsRecentlyDeviceAlertMessage?,
    var contentTheSam:Boolean = true
)
