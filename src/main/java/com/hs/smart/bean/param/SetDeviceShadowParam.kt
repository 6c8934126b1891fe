package com.hs.smart.bean.param

/**
 * Turns a device shadow function of the account on or off.
 */
data class SetDeviceShadowParam(
    val shadow_function: String,
    val function_type: Int
)
