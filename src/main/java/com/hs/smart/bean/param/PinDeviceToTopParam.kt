/*
 * Holds a single required device ID string as a request parameter.
 */
package com.hs.smart.bean.param

data class PinDeviceToTopParam(
    val device_id: String
)
