package com.hs.smart.bean

/**
 * A device found on the local network by the player SDK.
 */
data class LocalDevice(
    val device_id: String = "",
    val DEVICE_TYPE: String = "",
    val dev_local_ip: String = "",
    val dev_local_port: Int = 0
)
