package com.hs.smart.bean.param

/**
 * Device request body that removes a camera from a smart hub: the camera's id and its channel.
 */
data class HsDeleteSmartHubIpcParam(
    val deviceId: String,
    val channel: Int
)
