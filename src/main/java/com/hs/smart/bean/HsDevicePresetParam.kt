package com.hs.smart.bean

/**
 * Device request body that sends a preset point by its id.
 */
data class HsDevicePresetParam(val presetId: Int)
