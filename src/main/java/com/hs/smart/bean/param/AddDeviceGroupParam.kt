package com.hs.smart.bean.param

/**
 * Creates a device group with its name and devices.
 */
data class AddDeviceGroupParam(
    val cate_name: String,
    val device_ids: List<String>
)
