package com.hs.smart.bean.response.nvr

/**
 * Identity of the camera on one NVR channel.
 */
data class NVRChannelBaseInfo(
    val cameraName: String?,
    val model: String?,
    val softwareVersion: String?,
    val buildDate: String?
)
