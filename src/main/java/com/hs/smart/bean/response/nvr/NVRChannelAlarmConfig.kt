/*
 * Holds light and sound alarm settings for one channel; channel is fixed once built, while the two
 * enable flags and two support values can be changed.
 */
package com.hs.smart.bean.response.nvr

data class NVRChannelAlarmConfig(
    val channel: Int = 0,
    var lightAlarmEnable: Boolean = false,
    var soundAlarmEnable: Boolean = false,
    var supportLightAlarm: Int = 1,
    var supportSoundAlarm: Int = 1
)
