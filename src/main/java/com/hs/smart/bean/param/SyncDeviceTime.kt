package com.hs.smart.bean.param

/**
 * Device request body that sets the device clock to this time.
 */
data class SyncDeviceTime(
    val timestamp: Long
)
