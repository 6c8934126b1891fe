package com.hs.smart.bean.response.nvr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Audio settings of one NVR channel. Every field has a default, so Gson builds it through the
 * no-argument constructor.
 */
@Parcelize
data class NVRChannelAudioConfig(
    var channel: Int = 0,
    var micEnable: Boolean = false,
    var speakerVolume: Int = 0,
    var speakerVolumeMax: Int = 100,
    var speakerAlarmIsSupport: Boolean = false
) : Parcelable
