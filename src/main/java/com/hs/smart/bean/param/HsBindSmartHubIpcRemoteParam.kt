package com.hs.smart.bean.param

/**
 * Binds cameras (by device id) to a smart hub as its channels.
 */
data class HsBindSmartHubIpcRemoteParam(
    val device_id: String,
    val ch_sns: List<String>
)
