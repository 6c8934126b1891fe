package com.hs.smart.bean.param

/**
 * Asks for one alarm message of a device.
 */
data class GetDeviceMessageParam(
    val device_id: String,
    val am_id: String?
)
