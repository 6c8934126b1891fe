package com.hs.smart.bean.device.config

/**
 * One choice of a frame rate or stream list: the text shown and its index in the device's list.
 */
class FrameRateItem(
    val des: String,
    val index: Int
)
