/*
 * Holds a single nullable device id as an immutable parameter object.
 */
package com.hs.smart.bean.param

data class GetDeviceInfoParam(
    val device_id: String?
)
