package com.hs.smart.bean.param

/**
 * Binds the devices shared through a scanned share QR code.
 */
data class HsBindDeviceByTokenParam(
    val token: String
)
