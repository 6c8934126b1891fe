/*
 * Holds a device's nullable surveillance settings, including arming, frame drawing and its
 * recording schedules.
 */
package com.hs.smart.bean.device.config

class SurveillanceSetup {

    var armingEnable: Int? = null

    var isSupportDrawFrame: Int? = null

    var isDrawFrameEnable: Int? = null

    var surveillancePlan: List<StorageSettings.RecordingSchedule>? = null

    var surveillancePlanType: Int? = null
    val surveillancePlanTypes: Int
        get() {
            // An unset plan type reads as 0.
            return surveillancePlanType ?: 0
        }
}
