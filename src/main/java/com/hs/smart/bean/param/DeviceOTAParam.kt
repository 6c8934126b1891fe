package com.hs.smart.bean.param

/**
 * Firmware upgrade request or progress query for a device; channel is set for an NVR/hub channel.
 */
data class DeviceOTAParam(
    val device_id: String,
    val channel: Int?
)
