/*
 * Holds device, type and name strings, and channels defaults to null when omitted.
 */
package com.hs.smart.bean.param

data class ShareDeviceByAccountParam(
    val device_id: String,
    val type: String,
    val name: String,
    val channels: List<Int>? = null
)
