/*
 * Tests the camera settings hub and its pages (night mode, flip, anti-flicker, volume, Wi-Fi,
 * intercom, status light, tracking and watermark), opened from the settings home. camera owns
 * IPC0001 and seeds its device-config, and cameraPage walks from the settings home through the hub
 * to a row's page. Saved values are polled from the cloud config with saved; Wi-Fi and live video
 * are checked through the requests StandInPlatform records.
 */
package com.xc.sv360.devicesetting

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.bean.LongSeDevice
import com.xc.p2pVideo.StandInPlatform
import com.xc.sv360.devicesetting.camerasetting.CustomWatermarkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The camera settings hub and its pages, opened from the settings home. */
class CameraSettingsTest : AppTest() {

    @Test
    fun nightModeChosenIsKeptAndShownAgain() {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", """{"cameraSettings":{"fillLightMode":0}}""")
        // Reopens the page from the settings home each time, so the second call reads the stored
        // mode.
        fun openNightMode(): android.app.Activity {
            val settings = openSettings(device)
            settings.click(R.id.cameraSettingRel)
            val camera = startNext()
            // a plain camera: no PTZ, idle screen (display) or status lamp capability, no anti-flicker data, not AoR
            val rows = listOf(R.id.idleScreenRel, R.id.lampStatusRel, R.id.ptzRel, R.id.antiFlickerRel, R.id.watermarkRel)
            // Lists the names of any shown rows, so a failure names the rows.
            assertEquals(emptyList<String>(), rows.filter { camera.findViewById<View>(it).isShown }.map { camera.resources.getResourceEntryName(it) })
            assertTrue(camera.findViewById<View>(R.id.nightModelRel).isShown)
            camera.click(R.id.nightModelRel)
            return startNext()
        }
        val night = openNightMode()
        // the stand-in's fillLightCapability 1 | 2: infrared and full colour, no smart night vision
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.infraredCd, R.id.fullColorCd, R.id.smartCd).map { night.findViewById<View>(it).visibility })
        night.click(R.id.fullColorCd)
        // Full colour is stored as fillLightMode 1.
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("cameraSettings").get("fillLightMode").asInt == 1 }
        night.finish()
        assertTrue(openNightMode().findViewById<CompoundButton>(R.id.fullColorCB).isChecked)
    }

    private fun camera(config: String): LongSeDevice {
        // The device is owned first, then its config is written.
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", config)
        return device
    }

    /** A page of the camera settings hub, opened from the settings home. */
    private fun cameraPage(device: LongSeDevice, row: Int): android.app.Activity {
        openSettings(device).click(R.id.cameraSettingRel)
        startNext().click(row)
        return startNext()
    }

    /**
     * Walks nested objects. For example, the path
     * ("cameraSettings","antiFlickerConfig","powerFrequency") reads cameraSettings, then
     * antiFlickerConfig, then the int powerFrequency. A missing last key gives null; every key
     * before it must name an existing object.
     */
    private fun saved(vararg path: String): Int? =
        path.dropLast(1).fold(cloudConfig("IPC0001")) { o, k -> o.getAsJsonObject(k) }.get(path.last())?.asInt

    @Test
    fun flipChosenIsKept() {
        cameraPage(camera("""{"cameraSettings":{"screenFlipping":0}}"""), R.id.imageSwitchRel).click(R.id.imageFlipRel)
        waitUntil("saved") { saved("cameraSettings", "screenFlipping") == 1 }
    }

    @Test
    fun antiFlicker60HzIsKept() {
        val config = """{"cameraSettings":{"antiFlickerConfig":{"powerFrequency":50,"antiFlicker":{"antiFlickerEnable":1,"antiFlickerLevel":1}}}}"""
        // Changes the power frequency from 50 to 60.
        cameraPage(camera(config), R.id.antiFlickerRel).click(R.id.flickerSettingPower60Cb)
        waitUntil("saved") { saved("cameraSettings", "antiFlickerConfig", "powerFrequency") == 60 }
    }

    @Test
    fun speakerVolumeSetIsKept() {
        openSettings(camera("""{"cameraSettings":{"volumeControl":{"inputAudio":{"volume":50},"outputAudio":{"volume":50}}}}"""))
            .click(R.id.volumeSettingContainer)
        val bar = startNext().findViewById<SeekBar>(R.id.speakerVolumeSB)
        // Setting progress in code does not call onStopTrackingTouch, so the test calls the
        // listener itself.
        bar.progress = 80
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitUntil("saved") { saved("cameraSettings", "volumeControl", "outputAudio", "volume") == 80 }
    }

    @Test
    fun wifiChosenIsSentToTheDevice() {
        // The device answers the request action:4 with one network, Home.
        StandInPlatform.putConfig("IPC0001", 0, "action:4", """{"wifiList":[{"ssid":"Home","encrypt":"WPA2","signal":"3"}]}""")
        openSettings(camera("{}")).click(R.id.wifiSettingContainer)
        val wifi = startNext()
        waitUntil("networks") { wifi.shows("Home") }
        wifi.clickText("Home")
        // The password dialog is the last window root.
        wifi.roots().last().findViewById<EditText>(R.id.dialogWifiPasswordInput).setText("secret12")
        wifi.click(R.id.dialogWifiConfirm)
        // Waits until the device holds an action:1 request carrying the password.
        waitUntil("sent") { deviceHolds("IPC0001", 0, "action:1")?.asJsonObject?.get("pwd")?.asString == "secret12" }
    }

    @Test
    fun phoneIntercomModeChosenIsKept() {
        cameraPage(camera("""{"cameraSettings":{"intercomMode":0}}"""), R.id.talkModelRel).click(R.id.talkRel)
        waitUntil("saved") { saved("cameraSettings", "intercomMode") == 1 }
    }

    @Test
    fun intercomModeOfACameraWithoutCameraSettingsIsKept() {
        // With no cameraSettings, the page creates the object to store intercomMode.
        cameraPage(camera("{}"), R.id.talkModelRel).click(R.id.talkRel)
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("cameraSettings")?.get("intercomMode")?.asInt == 1 }
    }

    @Test
    fun statusLightSwitchedOnIsKept() {
        // The statusLights capability is set on the device object before opening, so the lamp row
        // shows.
        openSettings(camera("""{"cameraSettings":{"statusLights":0}}""").apply { capability!!.statusLights = 1 }).click(R.id.cameraSettingRel)
        val camera = startNext()
        assertTrue(camera.findViewById<View>(R.id.lampStatusRel).isShown) // a camera with a status lamp
        camera.click(R.id.lampEnableSh)
        waitUntil("saved") { saved("cameraSettings", "statusLights") == 1 }
    }

    @Test
    fun smartTrackingChosenIsKept() {
        val config = """{"cameraSettings":{"autoTrackingConfig":{"autoTrackingEnable":1,"autoTrackingType":0}}}"""
        cameraPage(camera(config), R.id.autoTrackRl).click(R.id.smartTrackRel)
        // Smart tracking is stored as autoTrackingType 1.
        waitUntil("saved") { saved("cameraSettings", "autoTrackingConfig", "autoTrackingType") == 1 }
    }

    @Test
    fun watermarkPagePlaysLiveAndCapsItsInput() {
        // an AoR camera; without cameraSettings the page leaves every row as the layout has it
        openSettings(camera("""{"cameraSettings":{}}""").apply { device_info_extend!!.dev_type = 5 }).click(R.id.cameraSettingRel)
        val camera = startNext()
        assertTrue(camera.findViewById<android.view.View>(R.id.watermarkRel).isShown)
        camera.click(R.id.watermarkRel)
        val page = startNext()
        // Lets the page start before the live requests are polled.
        later(300)
        waitUntil("live played") { StandInPlatform.getRequests().any { it.contains("cmd_play_live_video") && it.contains("IPC0001") } }
        val input = page.findViewById<EditText>(R.id.customWatermarkInput)
        val clear = page.findViewById<android.view.View>(R.id.customWatermarkInputClear)
        input.setText("0123456789ABCDEFG")
        // 17 characters typed are cut to the first 15. The clear button shows while there is text.
        assertEquals("0123456789ABCDE" to true, input.text.toString() to clear.isShown)
        page.click(R.id.customWatermarkInputClear)
        // Clearing empties the input and hides the button.
        assertEquals("" to false, input.text.toString() to clear.isShown)
    }

    @Test
    fun watermarkPageStopsItsLiveWhenLeftAndPlaysItAgainOnReturn() {
        openSettings(camera("""{"cameraSettings":{}}""").apply { device_info_extend!!.dev_type = 5 }).click(R.id.cameraSettingRel)
        startNext().click(R.id.watermarkRel)
        // Peeks at the intent without taking it, so nextStarted can take it below.
        waitUntil("page opened") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(CustomWatermarkActivity::class.java, nextStarted()).setup()
        // Counts the recorded requests naming the command and IPC0001.
        fun sent(cmd: String) = StandInPlatform.getRequests().count { it.contains(cmd) && it.contains("IPC0001") }
        later(300)
        waitUntil("live played") { sent("cmd_play_live_video") > 0 }
        page.pause()
        waitUntil("live stopped") { sent("cmd_stop_live_video") > 0 }
        // The play count before resume, which the count after resume must exceed.
        val played = sent("cmd_play_live_video")
        page.resume()
        later(300)
        waitUntil("live played again") { sent("cmd_play_live_video") > played }
        // Runs the page to its end.
        page.pause().stop().destroy()
    }
}
