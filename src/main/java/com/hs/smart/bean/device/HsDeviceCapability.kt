/*
 * Holds a device's capability values as nullable fields with no logic of its own. Most fields are
 * Int codes, and videoResolution is an HsDeviceVideoResolution.
 */
package com.hs.smart.bean.device

class HsDeviceCapability {

    /**
     * Every field starts null, so null means the value was never assigned, which is distinct from
     * any code such as 0.
     */
    var ptzSupport: Int? = null
    var presetPointsSupport: Int? = null
    var trackSupport: Int? = null
    var cruisingSupport: Int? = null
    var videoResolution: HsDeviceVideoResolution? = null

    var displaySupported: Int? = null

    var screenFlippingSupport: Int? = null // 视频翻转
    var BDSupport: Int? = null
    var whiteLightSupport: Int? = null
    var statusLights: Int? = null // 指示灯

    var singleButtonCallSupport: Int? = null

    var supportedRecordingTypes: Int? = null
    var cameraLinkageSupport: Int? = null
    var audioSamplingRate: Int? = null

    var hibernateSupport: Int? = null
    var hibernateStatus: Int? = null

    var thirdStreamSupport: Int? = null
    var alarmSoundSupport: Int? = null
    var warningLampSupport: Int? = null
    var fillLightCapability: Int? = null
    var intercomSupport: Int? = null
    var zoomControlSupport: Int? = null
    var manualAlarmSupport: Int? = null
}
