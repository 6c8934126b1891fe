/*
 * Holds a device's capability flags as nullable Ints and a video resolution object, where null
 * means the value was never filled in. The class is Serializable and Cloneable, and clone makes a
 * shallow copy of every field through Object.clone.
 */
package com.hs.smart.bean

import com.hs.smart.bean.device.HsDeviceVideoResolution

import java.io.Serializable

class LongSeDeviceCapability : Serializable,Cloneable {

    var thirdStreamSupport: Int? = null // 是否支持三码流
    var supportedRecordingTypes: Int? = null
    var dev_ota: Int? = null // 是否支持设备升级
    var ch_ota: Int? = null // 是否支持通道升级
    var whiteLightSupport: Int? = null
    var screenFlippingSupport: Int? = null
    var BDSupport: Int? = null
    var displaySupported: Int? = null
    var fillLightCapability: Int? = null
    var ptzSupport: Int? = null
    var zoomControlSupport: Int? = null
    var focusControlSupport: Int? = null
    var presetPointsSupport: Int? = null
    var movingTrackSupport: Int? = null
    var humanoidTrackSupport: Int? = null
    var cruisingSupport: Int? = null
    var audioSamplingRate: Int? = null
    var intercomSupport: Int? = null
    var trackSupport: Int? = null
    var cameraLinkageSupport: Int? = null
    var alarmSoundSupport: Int? = null
    var warningLampSupport: Int? = null
    var manualAlarmSupport: Int? = null
    var hibernateSupport: Int? = null
    /**
     * Because clone is shallow, a copy shares this object with the original, so changing it
     * through either one changes both.
     */
    var videoResolution: HsDeviceVideoResolution? = null
    var statusLights: Int? = null
    var singleButtonCallSupport: Int? = null
    var hibernateStatus: Int ? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LongSeDeviceCapability {
        return super.clone() as LongSeDeviceCapability
    }

}
