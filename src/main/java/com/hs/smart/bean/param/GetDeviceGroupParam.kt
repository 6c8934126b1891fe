package com.hs.smart.bean.param

/**
 * Asks for the device groups; need_device_ids asks for each group's device ids as well.
 */
data class GetDeviceGroupParam(
    val need_device_ids: Boolean
)
