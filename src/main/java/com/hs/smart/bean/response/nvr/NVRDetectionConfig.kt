/*
 * Holds one channel's detection and alarm settings as a serializable record; several current
 * values sit beside related lists or bounds, such as alarmSoundVolume with its min and max.
 */
package com.hs.smart.bean.response.nvr

import com.hs.smart.bean.response.NVRCustomAlarm
import java.io.Serializable

data class NVRDetectionConfig(
    var channel: Int,
    var sensitivity: Int,
    var sensitivityList: List<Int>,
    var motionEnable: Boolean,
    var humanEnable: Boolean,
    var vehicleEnable: Boolean,
    var petEnable: Boolean?,
    var alarmLightEnable: Boolean,
    var alarmSoundType: Int,
    var alarmSoundTypeList: List<Int>,
    var alarmSoundVolume: Int,
    var alarmSoundVolumeMin: Int,
    var alarmSoundVolumeMax: Int,
    var area: List<String>,
    var schedTime: List<NVRScheduleTime>,
    var alarmSoundEnable: Boolean,
    var customAlarmSoundTypeList: List<NVRCustomAlarm>?
) : Serializable {
    /**
     * A null petEnable means no pet support, while false still counts as supported.
     */
    fun supportPetDetection(): Boolean = petEnable != null
}
