package com.hs.smart.bean.param

/**
 * Binds a 4G device to the account: its id, the bind type and the device's local password.
 */
data class Bind4gDeviceParam(
    val device_id: String,
    val bind_type: Int,
    val local_pwd: String
)
