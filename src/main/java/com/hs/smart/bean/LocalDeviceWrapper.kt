package com.hs.smart.bean

/**
 * The JSON the player SDK returns for a local network search: {"devices": [...]}.
 */
class LocalDeviceWrapper(val devices: List<LocalDevice>?)
