package com.hs.smart.bean.response

/**
 * Where an uploaded alarm sound can be downloaded: host followed directly by url.
 */
data class NVRCustomAudioAlarmUploadResult(val host: String?, val url: String?)
