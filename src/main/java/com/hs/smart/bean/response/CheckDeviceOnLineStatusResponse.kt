package com.hs.smart.bean.response

/**
 * status is 1 once the device is online.
 */
data class CheckDeviceOnLineStatusResponse(val status: Int?)
