package com.hs.smart.bean.param.nvr

/**
 * NVR request body that upgrades the camera on a channel to a firmware version.
 */
data class NVRChannelUpgradeParams(
    val channel: Int,
    val version: String
)
