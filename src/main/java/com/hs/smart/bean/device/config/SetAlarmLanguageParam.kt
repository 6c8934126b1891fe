package com.hs.smart.bean.device.config

/**
 * Device request body that sets the alarm voice language and the url of its voice pack.
 */
data class SetAlarmLanguageParam(
    val language: String,
    val url: String
)
