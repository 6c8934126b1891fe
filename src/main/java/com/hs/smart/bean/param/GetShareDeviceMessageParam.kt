package com.hs.smart.bean.param

/**
 * One page of the device sharing messages.
 */
data class GetShareDeviceMessageParam(
    val page: Int,
    val size: Int
)
