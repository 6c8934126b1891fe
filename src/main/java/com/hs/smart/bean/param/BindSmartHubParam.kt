package com.hs.smart.bean.param

/**
 * Binds a smart hub by its serial number, with its local password and the name to show.
 */
data class BindSmartHubParam(
    val bind_type: Int,
    val device_id: String,
    val local_pwd: String?,
    val device_name: String
)
