/*
 * Holds a device ID and a channel number, either of which may be null.
 */
package com.hs.smart.bean.param

data class RequestSharingDeviceDetailParam(
    val device_id: String?,
    val channel: Int?
)
