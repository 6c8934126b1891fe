package com.hs.smart.bean.response

/**
 * Token encoded into the friend / device-share QR code.
 */
data class HsFriendToken(val token: String?)
