/*
 * Request body naming a device, with an optional ch_sns list defaulting to null.
 */
package com.hs.smart.bean.param

data class UnbindDeviceParam(val device_id: String, val ch_sns: List<String>? = null)
