/*
 * Exercises the NVR-wide settings home and the pages it opens. Each test registers an owned
 * two-channel NVR, seeds whole-device configs at index -1 on StandInPlatform, opens the settings
 * with ActivityJumpUtil and taps through. Checks take three forms: a request path or body fragment
 * among the requests sent, the config the device holds afterwards, or the activity or toast the
 * app shows next.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.view.View
import android.widget.ImageView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.clickInPopup
import com.xc.sv360.devicesetting.clickText
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.nextStarted
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.shows
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import com.xc.sv360.devicesetting.text
import com.xc.sv360.devicesetting.viewWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The NVR settings home (NVRDeviceSettingActivity) as the device list's settings button opens it. */
class NVRDeviceSettingTest : AppTest() {

    // each test its own NVR: a request left unanswered when the last test ended keeps its device's queue busy for a while
    private val nvrId = "NVR000" + ++made


    @Test
    fun rebootIsSentToTheNvrAndLeadsHome() {
        val nvr = ownDevice(nvrId, "NVR", 2)
        // deviceId is asserted non-null with !!, since the launch takes the NVR's id.
        ActivityJumpUtil.startNvrSettingActivity(nvr.deviceId!!)
        val settings = startNext()
        assertTrue(settings.findViewById<View>(R.id.thirdLin).isShown) // owned: the section shared devices don't get
        settings.click(R.id.restart_camera_ll)
        // Confirms the popup's sure button; the reboot request follows that tap.
        clickInPopup(R.id.sure)
        waitUntil("rebooted") { settings.isFinishing }
        // Slashes escaped as \/ in request JSON are turned back into /, so the path matches in
        // either form.
        assertTrue(StandInPlatform.getRequests().any { it.replace("\\/", "/").contains("/api/system/reboot") })
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    /**
     * ownDevice is called on every open with the same nvrId.
     */
    private fun openNvrSettings(): android.app.Activity {
        ActivityJumpUtil.startNvrSettingActivity(ownDevice(nvrId, "NVR", 2).deviceId!!)
        return startNext()
    }

    /**
     * True when any request sent so far contains what after unescaping slashes; neither order nor
     * count is checked.
     */
    private fun sent(what: String) = StandInPlatform.getRequests().any { it.replace("\\/", "/").contains(what) }

    @Test
    fun diskFormattedFromTheInfoPage() {
        StandInPlatform.putConfig(nvrId, -1, "/api/storage/disk-manager", """{"diskInfo":[{"diskNo":3,"capability":2048,"freesSapce":512}]}""")
        val settings = openNvrSettings()
        // The expected text matches used over capacity: (2048 - 512) / 1024 = 1.50 over 2048 /
        // 1024 = 2.00.
        waitUntil("disk read") { settings.text(R.id.nvr_storage) == "1.50GB/2.00GB" }
        settings.click(R.id.device_info_ll)
        startNext().click(R.id.nvr_storage_ll)
        startNext().click(R.id.format_rl)
        clickInPopup(R.id.sure)
        waitUntil("formatted") { ShadowToast.getTextOfLatestToast() == str(com.hs.http.R.string.set_formart_success) }
        // The format request must name the seeded disk number 3 in its list.
        assertTrue(sent("\"diskNoList\":[3]"))
    }

    /** The NVR's time screen, opened from its settings, once it shows the NVR's date. */
    private fun timeScreen(): android.app.Activity {
        StandInPlatform.putConfig(nvrId, -1, "/api/system/system-time", """{"time":{"year":2020,"month":1,"day":2,"hour":3,"minute":4,"second":5}}""")
        openNvrSettings().click(R.id.data_time_ll)
        val sync = startNext()
        // The seeded date is expected shown as year/month/day, zero-padded.
        waitUntil("time read") { sync.text(R.id.date_synchronization) == "2020/01/02" }
        return sync
    }

    @Test
    fun phoneTimeIsSetOnTheNvr() {
        val sync = timeScreen()
        sync.click(R.id.time_synchronization_rlt)
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // Only the year is compared, with the phone calendar's current year.
        waitUntil("synced") { deviceHolds(nvrId, -1, "/api/system/system-time")!!.asJsonObject.getAsJsonObject("time").get("year").asInt == year }
    }

    @Test
    fun timeScreenTitleBackReturnsToTheSettings() {
        val sync = timeScreen()
        // left_img is looked up inside the time screen's title, so that title's back arrow is the
        // one tapped.
        sync.findViewById<View>(R.id.time_synchronization_title).findViewById<View>(R.id.left_img).performClick()
        assertTrue(sync.isFinishing)
        // Back only finishes the screen; no other activity is started.
        assertNull(nextStarted())
    }

    @Test
    fun fullRestoreIsSentToTheNvr() {
        openNvrSettings().click(R.id.restore_camera_ll)
        startNext().click(R.id.device_recovery_rlt2)
        clickInPopup(R.id.sure)
        waitUntil("restored") { ShadowToast.getTextOfLatestToast() == str(com.hs.http.R.string.player_operate_success) }
        // Both the default path and the mask body [128] must appear, in the same or different
        // requests.
        assertTrue(sent("/api/system/default") && sent("\"mask\":[128]"))
    }

    @Test
    fun firmwareUpgradeIsConfirmedAndDownloads() {
        StandInPlatform.putConfig(nvrId, -1, "/api/system/online-update-v2", """{"currentfirmware":"V1.0.0","newfirmware":"V1.1.0","isDevUpgrading":false}""")
        val settings = openNvrSettings()
        // newTips is shown once the differing current and new firmware versions have been read.
        waitUntil("new version read") { settings.findViewById<android.view.View>(R.id.newTips).isShown }
        settings.click(R.id.camera_system_upgrade_ll)
        val ota = startNext()
        ota.click(R.id.nvr_ota_update_now)
        ota.clickText(str(com.hs.http.R.string.sure))
        // Only the start of the text is compared with the downloading string.
        waitUntil("downloading") { ota.text(R.id.nvr_ota_update_tv1).startsWith(str(com.hs.http.R.string.downloading)) }
    }

    @Test
    fun networkPageShowsTheNvrAddresses() {
        StandInPlatform.putConfig(nvrId, -1, "/api/network/interfaces", """{"gateway":"192.168.1.1","dns1":"8.8.8.8",
            "networkCardList":[{"networkCardName":"eth0","ip":"192.168.1.20","netMask":"255.255.255.0"}]}""")
        openNvrSettings().click(R.id.device_info_ll)
        val info = startNext()
        // The info page shows the IP of the single seeded card, eth0.
        waitUntil("network read") { info.text(R.id.device_ip_tv) == "192.168.1.20" }
        assertFalse(info.findViewById<View>(R.id.nvr_wiressmac_ll).isShown) // no wlan0 card
        info.click(R.id.nvr_network_ll)
        val network = startNext()
        assertEquals("192.168.1.20", network.text(R.id.ip_address_tv))
        assertEquals("255.255.255.0", network.text(R.id.subnet_mask_tv))
        assertEquals("192.168.1.1", network.text(R.id.default_gatway_tv))
    }

    @Test
    fun languagePageListsTheNvrLanguages() {
        val settings = openNvrSettings()
        settings.click(R.id.device_language_ll)
        val languages = startNext()
        // No language config is seeded here; the wait passes once both names are listed.
        waitUntil("languages") { languages.shows("English") && languages.shows("Simplified Chinese") }
        languages.clickText("Simplified Chinese")
        // Choosing Simplified Chinese stores language 1.
        waitUntil("language set") { deviceHolds(nvrId, -1, "/api/system/language")!!.asJsonObject.get("language").asInt == 1 }
        languages.finish()
        settings.click(R.id.device_language_ll)
        val reopened = startNext()
        // The tick is found through the name's parent row: its language_choose image must come
        // from ic_checkbox_checked.
        waitUntil("chosen marked") { reopened.viewWithText("Simplified Chinese")?.let { shadowOf(((it.parent as View).findViewById<ImageView>(R.id.language_choose)).drawable).createdFromResId } == R.drawable.ic_checkbox_checked }
    }

    @Test
    fun unbindClosesTheSettingsForHome() {
        com.hs.smart.db.DBHelper.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication()) // the operation log, opened by HSApplication.init() after the agreement
        val settings = openNvrSettings()
        settings.click(R.id.unbind_tv)
        clickInPopup(R.id.sure)
        waitUntil("unbound") { settings.isFinishing }
        // Unbinding ends with the main screen started.
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    /**
     * A new test instance takes the next number, giving NVR0001, NVR0002 and so on.
     */
    companion object { private var made = 0 }
}
