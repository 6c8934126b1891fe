package com.hs.smart.bean.param

/**
 * Renames a device group and sets its devices.
 */
data class ModifyDeviceGroupNameParam(
    val cate_name: String,
    val cate_id: String,
    val device_ids: List<String>
)
