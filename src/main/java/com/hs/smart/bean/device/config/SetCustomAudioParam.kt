package com.hs.smart.bean.device.config

/**
 * Device request body that loads a custom alarm sound: where to download it, its id, the event
 * type it sounds for and its encoding (AudioEncodeTypeEnum value).
 */
data class SetCustomAudioParam(
    val url: String,
    val dav_id: String,
    val messageType: Int,
    val audioEncodeType: Int
)
