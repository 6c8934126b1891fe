package com.hs.smart.bean.response

import java.io.Serializable

/**
 * One custom alarm sound stored on an NVR channel. Custom sounds take the indexes from 4 up.
 */
data class NVRCustomAlarm(
    var index: Int = 0,
    var alarmSoundName: String? = null
) : Serializable
