package com.hs.smart.bean.response

/**
 * bind_status is 1 once the device has been bound; device_id is then the bound device.
 */
data class HsDeviceBindStatus(val bind_status: Int?, val device_id: String?)
