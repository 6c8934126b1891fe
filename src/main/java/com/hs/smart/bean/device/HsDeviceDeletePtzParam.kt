package com.hs.smart.bean.device

/**
 * Device request body that deletes preset points by number.
 */
data class HsDeviceDeletePtzParam(
    val presetNoList: List<Int>
)
