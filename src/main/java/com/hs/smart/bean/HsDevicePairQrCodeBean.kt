package com.hs.smart.bean

/**
 * WiFi data handed to a device being paired, as QR code JSON or over Bluetooth:
 * s = SSID, p = password, r = random pairing code, id = user id.
 */
class HsDevicePairQrCodeBean(
    val s: String,
    val p: String,
    val r: String,
    val id: String
)
