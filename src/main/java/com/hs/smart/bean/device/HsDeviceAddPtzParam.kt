package com.hs.smart.bean.device

/**
 * Device request body for a preset point (add or call, by presetNo) or for a channel action
 * (by channel). The field not used stays null and is left out of the JSON.
 */
data class HsDeviceAddPtzParam(
    val presetNo: Int?,
    val channel: Int?
)
