package com.hs.smart.bean.param

/**
 * One page of the channels of a device that can be shared.
 */
data class RequestBoundChannelParam(
    val device_id: String?,
    val page: Int,
    val size: Int
)
