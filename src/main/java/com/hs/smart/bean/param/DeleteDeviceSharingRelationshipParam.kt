package com.hs.smart.bean.param

/**
 * Stops sharing a device channel with every friend.
 */
data class DeleteDeviceSharingRelationshipParam(
    val device_id: String,
    val channel: Int
)
