package com.hs.smart.bean.param

/**
 * Binds a device to the account. Only bind_type and device_id are required; the others are
 * left out of the request when null.
 */
data class BindDeviceParam(
    val bind_type: Int,
    val device_id: String,
    val local_user: String?,
    val local_pwd: String?,
    val device_name: String?,
    val token: String?,
    val sign: String?
)
