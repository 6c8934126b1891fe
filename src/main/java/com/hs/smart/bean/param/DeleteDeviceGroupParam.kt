package com.hs.smart.bean.param

/**
 * Deletes a device group.
 */
data class DeleteDeviceGroupParam(
    val cate_id: String
)
