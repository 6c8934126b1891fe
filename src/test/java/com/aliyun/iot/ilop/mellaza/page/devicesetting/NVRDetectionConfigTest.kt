package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.media.AudioRecord
import android.media.AudioTrack
import android.view.View
import android.widget.CompoundButton
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel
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
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.widget.EditText
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordActivity
import com.xc.sv360.devicesetting.roots
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The detection settings of an NVR channel: detection config, detection type, opened from the channel settings. */
class NVRDetectionConfigTest : AppTest() {

    // each test its own NVR: a request left unanswered when the last test ended keeps its device's queue busy for a while
    private val nvrId = "NVR000" + ++made


    private val detection = """{"channel":0,"sensitivity":2,"sensitivityList":[1,2,3],"motionEnable":true,"humanEnable":false,
        "vehicleEnable":false,"alarmLightEnable":false,"alarmSoundType":0,"alarmSoundTypeList":[0,1],"alarmSoundVolume":5,
        "alarmSoundVolumeMin":0,"alarmSoundVolumeMax":10,"area":[${"\"0\",".repeat(17)}"0"],"schedTime":[],"alarmSoundEnable":false}"""

    private fun openDetection(json: String = detection): android.app.Activity {
        val channel = ownDevice(nvrId, "NVR", 2).deviceList[0]
        StandInPlatform.putConfig(nvrId, 0, "/api/channel/detection-channel-param", json)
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

    @Test
    fun volumeSetBeforeTheDetectionIsReadLeavesNoLoadingShown() {
        val model = NVRChannelDetectionViewModel().apply { mDeviceBean = ownDevice(nvrId, "NVR", 2).deviceList[0] }
        model.setAlarmVolume(3) // as the volume bar's release does while the detection is still unread
        later(0)
        assertEquals(false, model.mLoadingMD.value)
    }

    private fun detectionPage(row: Int, json: String = detection): android.app.Activity {
        val config = openDetection(json)
        waitUntil("detection read") { (config as NVRDetectionConfigActivity).mViewModel.channelDetectionConfig != null }
        config.click(row)
        return startNext()
    }

    private val held get() = deviceHolds(nvrId, 0, "/api/channel/detection-channel-param")!!.asJsonObject

    @Test
    fun highSensitivityIsSavedOnTheDevice() {
        detectionPage(R.id.detection_sens_container).click(R.id.tv_high)
        waitUntil("saved") { held.get("sensitivity").asInt == 10 }
    }

    @Test
    fun wholeAlarmAreaSelectedIsSavedOnTheDevice() {
        val area = detectionPage(R.id.alarm_area_container)
        later(0) // the grid is built once the view is laid out
        area.click(R.id.select_all)
        area.click(R.id.save_iv)
        area.clickText(str(R.string.confirm))
        waitUntil("saved") { held.getAsJsonArray("area").all { it.asInt == (1 shl 22) - 1 } }
    }

    @Test
    fun sundayPlanCopiedToMondayIsSavedOnTheDevice() {
        val plan = detectionPage(R.id.alarm_detection_time_container, detection.replace("\"schedTime\":[]",
            "\"schedTime\":[{\"weekDay\":0,\"oneDay\":[{\"startTime\":0,\"endTime\":3600}]},{\"weekDay\":1,\"oneDay\":[]}]"))
        plan.click(R.id.copy)
        val copy = startNext()
        copy.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).findViewById<View>(com.hs.http.R.id.checkbox).performClick()
        copy.click(com.hs.main.R.id.save_btn)
        waitUntil("saved") { held.getAsJsonArray("schedTime")[1].asJsonObject.getAsJsonArray("oneDay").size() == 1 }
        waitUntil("closed") { copy.isFinishing }
    }

    /** The microphone the page last recorded from. */
    private var microphone: AudioRecord? = null

    /** A sound of about 1.5 s recorded on the custom alarm page of the channel's sound settings. */
    private fun recorded(): NVRCustomAlarmRecordActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // the microphone gives silence at its real pace (8000 Hz, 16 bit: 16 bytes a millisecond)
        ShadowAudioRecord.setSourceProvider { microphone = it; object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(it / 16L) }
        } }
        val sound = detectionPage(R.id.sound_and_light_ll, detection.replace("\"area\"", "\"customAlarmSoundTypeList\":[],\"area\""))
        assertTrue(sound.findViewById<View>(R.id.custom_sound_tv).isShown) // the custom part shows once the channel has a list
        sound.click(R.id.add_custom_sound)
        val record = startNext() as NVRCustomAlarmRecordActivity
        val button = record.findViewById<View>(R.id.record_btn)
        button.performLongClick()
        Thread.sleep(1500) // the length is measured on the wall clock
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitUntil("recorded") { record.mViewModel.recordTime > 1 }
        Thread.sleep(300) // the recording thread writes its last read before it sees the stop
        return record
    }

    @Test
    fun customAlarmRecordedIsSetOnTheDevice() {
        val record = recorded()
        record.clickText(str(com.hs.http.R.string.save))
        record.roots().firstNotNullOf { it.findViewById<EditText>(com.fenlenia.lsapp.bitdogbro.common.R.id.tv_edit) }.setText("Doorbell")
        record.click(com.fenlenia.lsapp.bitdogbro.common.R.id.tv_confirm)
        waitUntil("set") { deviceHolds(nvrId, 0, "/api/channel/audio-alarm")?.asJsonObject?.get("audioName")?.asString == "Doorbell" }
        waitUntil("closed") { record.isFinishing }
    }

    @Test
    fun recordingPlayedAgainPlaysToItsEnd() {
        val record = recorded()
        val length = (record.mViewModel.recordTime * 1000).toLong()
        // the speaker takes the sound at its real pace (16 bytes a millisecond); the track written last is the one heard
        var heard: AudioTrack? = null
        ShadowAudioTrack.addAudioDataListener { track, data, _ -> heard = track; Thread.sleep(data.size / 16L) }
        record.click(R.id.tvVoice)
        Thread.sleep(1000)
        record.click(R.id.tvVoice) // played again 1 s in
        Thread.sleep(length - 500) // the first playing is over by now, the second has 0.5 s to go
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, heard!!.playState)
    }

    @Test
    fun microphoneIsReleasedWhenTheRecordingStops() {
        recorded()
        assertEquals(AudioRecord.STATE_UNINITIALIZED, microphone!!.state)
    }

    @Test
    fun speakerIsReleasedWhenThePlayingEnds() {
        val record = recorded()
        var heard: AudioTrack? = null
        ShadowAudioTrack.addAudioDataListener { track, _, _ -> heard = track }
        record.click(R.id.tvVoice)
        waitUntil("released") { heard?.state == AudioTrack.STATE_UNINITIALIZED }
    }

    companion object { private var made = 0 }
}
