package com.hs.smart.bean.param

/**
 * Removes a device a friend shared: by the share relation id, or by device and channel.
 */
data class DeleteDeviceSharedByFriendParam(
    val utr_id: String?,
    val device_id: String?,
    val channel: Int?
)
