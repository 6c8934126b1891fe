package com.hs.smart.bean.param

/**
 * Changes the local password of a smart hub.
 */
data class ModifySmartHubPasswordParam(
    val device_id: String,
    val old_password: String,
    val new_password: String
)
