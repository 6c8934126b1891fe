package com.hs.smart.bean.param

/**
 * Asks whether a device is online.
 */
data class CheckDeviceOnLineStatusParam(
    val device_id: String
)
