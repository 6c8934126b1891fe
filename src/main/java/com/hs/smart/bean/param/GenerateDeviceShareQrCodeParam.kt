package com.hs.smart.bean.param

/**
 * Asks for a QR code token that shares these device channels.
 */
data class GenerateDeviceShareQrCodeParam(
    val device_list: List<ShareDeviceParam>
)
