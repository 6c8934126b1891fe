package com.hs.smart.bean.response.nvr

/**
 * Factory-reset request: the channel it applies to and the restore mask list.
 */
data class NVRRestoreDeviceParam(
    val channel: Int,
    val mask: List<Int>
)
