package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.view.View
import android.widget.CompoundButton
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRDetectionConfigActivity
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.clickText
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.later
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import org.junit.Assert.assertTrue
import org.junit.Test

/** The detection settings of an NVR channel: detection config, detection type, opened from the channel settings. */
class NVRDetectionConfigTest : AppTest() {

    // each test its own NVR: a request left unanswered when the last test ended keeps its device's queue busy for a while
    private val nvrId = "NVR000" + ++made


    private val detection = """{"channel":0,"sensitivity":2,"sensitivityList":[1,2,3],"motionEnable":true,"humanEnable":false,
        "vehicleEnable":false,"alarmLightEnable":false,"alarmSoundType":0,"alarmSoundTypeList":[0,1],"alarmSoundVolume":5,
        "alarmSoundVolumeMin":0,"alarmSoundVolumeMax":10,"area":[],"schedTime":[],"alarmSoundEnable":false}"""

    private fun openDetection(): android.app.Activity {
        val channel = ownDevice(nvrId, "NVR", 2).deviceList[0]
        StandInPlatform.putConfig(nvrId, 0, "/api/channel/detection-channel-param", detection)
        StandInPlatform.putConfig(nvrId, 0, "/api/channel/channel-audio-info", """{"speakerAlarmIsSupport":true}""")
        ActivityJumpUtil.startDeviceSettingActivity(channel.uniqueId, null)
        val settings = startNext()
        later(200)
        waitUntil("channel home") { settings.findViewById<View>(R.id.detection_container)?.isShown == true }
        settings.click(R.id.detection_container)
        return startNext()
    }

    @Test
    fun humanDetectionTickedIsSavedOnTheDevice() {
        val config = openDetection()
        // the type page gets the config the page holds: only once it is read can its save send anything
        waitUntil("detection read") { (config as NVRDetectionConfigActivity).mViewModel.channelDetectionConfig != null }
        config.click(R.id.detection_type_container)
        val type = startNext()
        later(100) // the page's data binding fills the boxes on the next frame
        type.findViewById<CompoundButton>(R.id.checkbox_humman).isChecked = true
        type.clickText(str(com.hs.http.R.string.save))
        waitUntil("saved") { deviceHolds(nvrId, 0, "/api/channel/detection-channel-param")!!.asJsonObject.get("humanEnable").asBoolean }
        waitUntil("closed") { type.isFinishing }
    }

    @Test
    fun alarmSoundSwitchedOnIsSavedOnTheDevice() {
        val config = openDetection()
        waitUntil("detection read") { (config as NVRDetectionConfigActivity).mViewModel.channelDetectionConfig != null }
        val sound = config.findViewById<CompoundButton>(R.id.sound_switch)
        sound.isPressed = true
        sound.performClick()
        waitUntil("saved") { deviceHolds(nvrId, 0, "/api/channel/detection-channel-param")!!.asJsonObject.get("alarmSoundEnable").asBoolean }
        assertTrue(sound.isChecked)
    }

    companion object { private var made = 0 }
}
