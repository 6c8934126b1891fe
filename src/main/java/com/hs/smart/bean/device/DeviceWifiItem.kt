package com.hs.smart.bean.device

/**
 * A WiFi network seen by the device, and the body that switches the device to one:
 * encrypt is the security type (e.g. "WPA2", "NONE"), signal the strength level as text.
 */
class DeviceWifiItem(
    val ssid: String?,
    val encrypt: String?,
    val pwd: String?,
    val signal: String?
)
