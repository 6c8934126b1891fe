package com.hs.smart.bean.param

import com.hs.smart.bean.device.DeviceWifiItem

/**
 * The WiFi networks a device sees.
 */
class WiFiListWrapper(
    val wifiList: List<DeviceWifiItem>?
)
