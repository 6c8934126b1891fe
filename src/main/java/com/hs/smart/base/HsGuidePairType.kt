package com.hs.smart.base

/**
 * One pairing way shown in the guide dialog: type 1 WiFi, 2 4G, 3 wired network, 4 smart hub,
 * 6 shared device; name is the text shown for it.
 */
data class HsGuidePairType(val type: Int, val name: String)
