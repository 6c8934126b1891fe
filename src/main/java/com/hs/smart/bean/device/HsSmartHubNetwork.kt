package com.hs.smart.bean.device

/**
 * One WiFi hotspot of a smart hub. band is "2.4G" or "5G", enable 1 on, channel 0 means auto,
 * channelList the channels the band offers.
 */
data class HsSmartHubNetwork(
    var band: String? = null,
    var ssid: String? = null,
    var password: String? = null,
    var enable: Int? = null,
    var channel: Int? = null,
    var channelList: List<Int>? = null
)
