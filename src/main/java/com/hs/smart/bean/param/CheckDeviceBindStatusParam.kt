package com.hs.smart.bean.param

/**
 * Asks whether the device paired with this token (the pairing sign) has been bound.
 */
data class CheckDeviceBindStatusParam(
    val token: String
)
