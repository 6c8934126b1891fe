package com.hs.smart.bean.response

/**
 * Channel numbers a command applies to, sent as {"channels":[...]}.
 */
class DeviceChannels(val channels: IntArray)
