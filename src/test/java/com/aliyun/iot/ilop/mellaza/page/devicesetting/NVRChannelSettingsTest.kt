/*
 * Drives the settings screens of one NVR channel under Robolectric. Each test registers an owned
 * NVR with two channels, seeds a config for index 0 on StandInPlatform under an API path, opens
 * the first channel's settings and taps through to the page under test. openChannelSettings starts
 * the screen and waits for the home fragment's selected channel. channelPage builds on it to seed
 * one config and open one row's page, and holds reads back what the device then stores. A test
 * passes when the stored JSON changes as the tap implies or, with the NVR offline, when the page
 * falls back to its earlier value.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.ActivityJumpUtil
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelSettingHomeFragment
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceActivity
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.clickText
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.later
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.page
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import com.xc.sv360.devicesetting.tapSwitch
import com.xc.sv360.devicesetting.text
import com.xc.sv360.devicesetting.views
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test

/** The settings of one NVR channel (NVRChannelSettingsActivity and its nav graph), as the preview's settings button opens them. */
class NVRChannelSettingsTest : AppTest() {

    // each test its own NVR: a request left unanswered when the last test ended keeps its device's queue busy for a while
    private val nvrId = "NVR000" + ++made


    /**
     * Starts the settings of the given channel and takes the activity that launch produced; it
     * returns only once both waits succeed, so callers can click rows at once.
     */
    private fun openChannelSettings(channelUniqueId: String): android.app.Activity {
        ActivityJumpUtil.startDeviceSettingActivity(channelUniqueId, null)
        val activity = startNext()
        later(200) // the activity sets its nav graph 100 ms after it starts
        // The audio row belongs to the home page, so its being shown marks the nav graph as set
        // up.
        waitUntil("channel home") { activity.findViewById<View>(R.id.audio_container)?.isShown == true }
        // the surveillance row asks the channel the home has selected (once it has shown it)
        waitUntil("channel selected") { ((activity as FragmentActivity).page(R.id.nav_host_fragment) as NVRChannelSettingHomeFragment).mViewModel.mCurrentSelectedChannel != null }
        return activity
    }

    @Test
    fun microphoneSwitchedOnIsKeptAndShown() {
        val nvr = ownDevice(nvrId, "NVR", 2)
        // Configs are seeded and read at index 0 throughout, matching this first entry of the
        // device list.
        val channel = nvr.deviceList[0]
        var settings = openChannelSettings(channel.uniqueId)
        settings.click(R.id.audio_container)
        waitUntil("audio page") { settings.findViewById<View>(R.id.audio_switch)?.isShown == true }
        settings.tapSwitch(R.id.audio_switch)
        // The ?. chain yields null while nothing is stored yet, so the wait keeps polling instead
        // of throwing.
        waitUntil("saved") { deviceHolds(nvrId, 0, "/api/channel/channel-audio-info")?.asJsonObject?.get("micEnable")?.asBoolean == true }
        settings.finish()
        // Reopening makes the home read the state from the device again, so the next check sees
        // the stored value rather than the switch's local state.
        settings = openChannelSettings(channel.uniqueId)
        waitUntil("audio state") { settings.text(R.id.audio_state) == str(com.hs.main.R.string.open_led) }
    }

    /**
     * Seeds the json before the settings open, so the page reads that config when it loads;
     * returns the activity that clicking row starts.
     */
    private fun channelPage(key: String, json: String, row: Int): android.app.Activity {
        val channel = ownDevice(nvrId, "NVR", 2).deviceList[0]
        StandInPlatform.putConfig(nvrId, 0, key, json)
        openChannelSettings(channel.uniqueId).click(row)
        return startNext()
    }

    /**
     * Uses !! to assert the device holds something under key before reading it as an object.
     */
    private fun holds(key: String) = deviceHolds(nvrId, 0, key)!!.asJsonObject

    /** The encode-type choice of a channel that encodes H264 and can also do H265, open on its settings. */
    private fun encodeTypesOfH264Channel(): android.app.Activity {
        val channel = ownDevice(nvrId, "NVR", 2).deviceList[0]
        // Both streams get empty resolution, frame-rate and bit-rate lists, so the test's choices
        // rest on the encode type alone.
        val stream = """"encodeResolutionList":[],"encodeFrameRateList":[],"encodeBiterateList":[]"""
        StandInPlatform.putConfig(nvrId, 0, "/api/channel/video-encode", """{"encodeType":"H264","encodeTypeList":["H264","H265"],
            "streamEncode":[{"streamNo":0,$stream},{"streamNo":1,$stream}]}""")
        val settings = openChannelSettings(channel.uniqueId)
        // The parameters row being shown is taken as the sign that the encode config has been
        // read.
        waitUntil("encode read") { settings.findViewById<View>(R.id.video_parameters).isShown }
        settings.click(R.id.video_parameters)
        // This click leaves the type list in a popup window, which the encode tests find through
        // the application's latest popup.
        settings.click(R.id.video_encoding_ll)
        return settings
    }

    @Test
    fun logoShownInDisplayIsSaved() {
        // Seeded with logoEnable false, so the saved value can only come from tapping the
        // watermark switch and then save.
        val display = channelPage("/api/channel/osd", """{"channel":0,"cameraNamePostion":0,"cameraNamePostionList":[0,6],
            "timePostion":0,"timePostionList":[0,6],"rotateAngle":0,"rotateAngleList":[0],"mirrorMode":0,"mirrorModeList":[0,1],"logoEnable":false}""", R.id.display_container)
        waitUntil("osd read") { display.findViewById<View>(R.id.matemark_switch).isShown }
        display.click(R.id.matemark_switch)
        display.clickText(str(R.string.save))
        waitUntil("saved") { holds("/api/channel/osd").get("logoEnable").asBoolean }
    }

    @Test
    fun fullColourLightChosenIsSaved() {
        val light = channelPage("/api/channel/channel-light-info", """{"channel":0,"lightMode":1,"lightModeList":[0,1]}""", R.id.light_container)
        waitUntil("light read") { light.findViewById<View>(R.id.fullcolor_ll).isShown }
        // The seeded lightModeList is [0,1], and the AI full-colour row stays hidden.
        assertFalse(light.findViewById<View>(R.id.ai_fullcolor_ll).isShown) // only the modes that the channel lists
        light.click(R.id.fullcolor_ll)
        // Tapping the full-colour row stores lightMode 0, changed from the seeded 1.
        waitUntil("saved") { holds("/api/channel/channel-light-info").get("lightMode").asInt == 0 }
    }

    @Test
    fun timedRecordingTurnedOffIsClearedOnTheDevice() {
        // One Sunday slot from second 0 to 3600 with recordType 1.
        val plan = channelPage("/api/storage/record", """{"schedTime":[{"weekDay":0,"oneDay":[{"recordType":1,"startTime":0,"endTime":3600}]}]}""", R.id.recording_container)
        waitUntil("plan read") { plan.text(R.id.timed_record_tv) == str(R.string.open_led) }
        plan.click(R.id.timed_record_tv)
        // Switching off asks for confirmation; the save is sent only after ok.
        plan.tapSwitch(R.id.switch_btn)
        plan.clickText(str(R.string.ok))
        // The slot is not removed; it counts as cleared when its stored endTime is 0.
        waitUntil("cleared") { holds("/api/storage/record").getAsJsonArray("schedTime")[0].asJsonObject.getAsJsonArray("oneDay")[0].asJsonObject.get("endTime").asInt == 0 }
    }

    @Test
    fun timedRecordingTurnedOffWhileTheNvrIsOfflineStaysOnWithItsSlot() {
        val plan = channelPage("/api/storage/record", """{"schedTime":[{"weekDay":0,"oneDay":[{"recordType":1,"startTime":0,"endTime":3600}]}]}""", R.id.recording_container)
        waitUntil("plan read") { plan.text(R.id.timed_record_tv) == str(R.string.open_led) }
        plan.click(R.id.timed_record_tv)
        // Set offline only after the plan has been read, so the read succeeds and the write made
        // by switching off fails.
        StandInPlatform.setOnline(nvrId, false)
        plan.tapSwitch(R.id.switch_btn)
        plan.clickText(str(R.string.ok))
        // The switch returns to checked and the slot list is shown again.
        waitUntil("switched back on") { plan.findViewById<CompoundButton>(R.id.switch_btn).isChecked && plan.findViewById<View>(R.id.recycler_view).isShown }
        // The view model's plan for day 0 keeps its first slot ending at 3600.
        assertEquals(3600, ViewModelProvider(plan as FragmentActivity)[NVRRecordPlanViewModel::class.java].mTimedPlanMap[0]!![0].endTime)
    }

    @Test
    fun sundayTimedPlanCopiedToMondayIsSaved() {
        // Monday (weekDay 1) starts with no slots, so any slot found there afterwards came from
        // the copy.
        val plan = channelPage("/api/storage/record", """{"schedTime":[{"weekDay":0,"oneDay":[{"recordType":1,"startTime":0,"endTime":3600}]},
            {"weekDay":1,"oneDay":[]}]}""", R.id.recording_container)
        waitUntil("plan read") { plan.text(R.id.timed_record_tv) == str(R.string.open_led) }
        plan.click(R.id.timed_record_tv)
        plan.click(R.id.ivCopy)
        // Ticks the second check box found under the save button's root view, the one taken as
        // Monday.
        views(plan.findViewById<View>(R.id.save_btn).rootView).filterIsInstance<android.widget.CheckBox>().drop(1).first().isChecked = true
        plan.click(R.id.save_btn)
        // Passes when day index 1 holds any slot ending at 3600.
        waitUntil("copied") { holds("/api/storage/record").getAsJsonArray("schedTime")[1].asJsonObject.getAsJsonArray("oneDay").any { it.asJsonObject["endTime"].asInt == 3600 } }
    }

    /** A switch of the surveillance page, off on the device, switched on in its own page: the device then holds it on. */
    private fun surveillanceSwitchedOn(key: String, row: Int, switch: Int) {
        // Seeded first, so this audio info is already on the device when the pages open.
        StandInPlatform.putConfig(nvrId, 0, "/api/channel/channel-audio-info", """{"channel":0,"speakerAlarmIsSupport":true}""")
        // The cast fails the test if the surveillance row starts any other activity.
        val page = channelPage(key, """{"channel":0,"enable":false}""", R.id.surveillance_container) as NVRSurveillanceActivity
        // the row opens its page once the configs are read
        waitUntil("page opened") { page.findViewById<View>(switch)?.isShown == true || false.also { page.click(row) } }
        page.tapSwitch(switch)
        waitUntil("saved") { holds(key).get("enable").asBoolean }
    }

    @Test
    fun buzzerSwitchedOnIsSaved() = surveillanceSwitchedOn("/api/surveillance/buzzer", R.id.buz_tv, R.id.buzzer_switch)

    @Test
    fun pushSwitchedOnIsSaved() = surveillanceSwitchedOn("/api/surveillance/notification", R.id.push_tv, R.id.push_switch)

    @Test
    fun emailAlertSwitchedOnIsSaved() = surveillanceSwitchedOn("/api/surveillance/email", R.id.email_tv, R.id.switch_btn)

    @Test
    fun cameraAlarmSwitchedOnIsSaved() = surveillanceSwitchedOn("/api/surveillance/ipcamera", R.id.ca_tv, R.id.ca_switch)

    @Test
    fun encodeTypeChosenIsSaved() {
        val settings = encodeTypesOfH264Channel()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // first throws if no text view in the popup reads exactly H265.
        views(pop).filterIsInstance<TextView>().first { it.text == "H265" }.performClick()
        waitUntil("saved") { holds("/api/channel/video-encode").get("encodeType").asString == "H265" }
    }

    @Test
    fun encodeTypeChosenWhileTheNvrIsOfflineEndsWithAnErrorAndShowsTheSavedType() {
        val settings = encodeTypesOfH264Channel()
        // Offline only after the page has read H264, so just the save of the choice fails.
        StandInPlatform.setOnline(nvrId, false)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        views(pop).filterIsInstance<TextView>().first { it.text == "H265" }.performClick()
        waitUntil("failure shown") { ShadowToast.getTextOfLatestToast() == str(com.hs.main.R.string.network_error) }
        // The latest dialog must be closed and the label must still read the type held on the
        // device.
        waitUntil("save failed") { ShadowDialog.getLatestDialog()?.isShowing == false && settings.text(R.id.video_encoding) == "H264" }
    }

    /**
     * Shared by every instance of the class; JUnit makes a new instance per test, so the first
     * test gets NVR0001, the second NVR0002, and the tenth NVR00010.
     */
    companion object { private var made = 0 }
}
