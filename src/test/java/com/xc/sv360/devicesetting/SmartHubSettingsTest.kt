/*
 * Drives the smart hub's settings pages with Robolectric. Each test seeds a JSON config under
 * "smart-hub-config" for hub HUB0001, opens DeviceSettingsActivity and taps rows to reach a page.
 * It then changes a control and waits until the change appears in the stored config, the device's
 * cloud record or the latest toast. The helpers hubSettings, open, alarmSlotEditor and
 * passwordSent wrap that seed, open and navigate sequence. Tests where the change is refused check
 * the toast or the switch, and that the stored value is unchanged.
 */
package com.xc.sv360.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.cloud.CloudStandIn

/** The smart hub's own settings pages in the settings screen, opened as the smart hub home opens it. */
class SmartHubSettingsTest : AppTest() {

    @Test
    fun statusLightSwitchedOnIsKeptAndShown() {
        val hub = ownDevice("HUB0001", "HUB")
        // The config is put before the settings open, because the row is read straight after
        // opening and must show the seeded disabled state.
        CloudStandIn.putDeviceConfig("HUB0001", "smart-hub-config", """{"lightStatus":{"enable":0}}""")
        var settings = openSettings(hub)
        assertEquals(str(R.string.hs_disabled), settings.text(R.id.tvStatusLight))
        settings.click(R.id.tvStatusLight)
        waitUntil("light page") { settings.findViewById<android.view.View>(R.id.switchLightStatus)?.isShown == true }
        settings.tapSwitch(R.id.switchLightStatus)
        // The seed had enable 0, so one tap on the switch must store 1 before the test goes on.
        waitUntil("saved") { cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("lightStatus").get("enable").asInt == 1 }
        settings.finish()
        // Closing and reopening makes the row come from the stored config again, so "enabled" here
        // proves the change was kept and is not just the old screen's view state.
        settings = openSettings(hub)
        assertEquals(str(R.string.hs_enabled), settings.text(R.id.tvStatusLight))
    }

    /** The hub is removed from the account (say, from another phone) before its light is switched on: the cloud refuses, and the light stays off. */
    @Test
    fun statusLightRefusedStaysOff() {
        val hub = ownDevice("HUB0001", "HUB")
        CloudStandIn.putDeviceConfig("HUB0001", "smart-hub-config", """{"lightStatus":{"enable":0}}""")
        val settings = openSettings(hub)
        settings.click(R.id.tvStatusLight)
        waitUntil("light page") { settings.findViewById<android.view.View>(R.id.switchLightStatus)?.isShown == true }
        val light = settings.findViewById<android.widget.CompoundButton>(R.id.switchLightStatus)
        // runBlocking waits for the removal to finish before the tap, so the save that follows is
        // certain to hit a hub the account no longer owns.
        kotlinx.coroutines.runBlocking { com.hs.http.LongSeHttp.deleteDevice("HUB0001").await() }
        settings.tapSwitch(R.id.switchLightStatus)
        waitUntil("switch back off") { !light.isChecked }
        // ViewModelProvider on the same activity returns the activity-scoped instance the screen
        // already holds, so this reads the screen's own copy of the config.
        val model = androidx.lifecycle.ViewModelProvider(settings)[com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel::class.java]
        assertEquals(0, model.deviceConfig?.lightStatus?.enable)
    }

    /** The hub's alarm page, its "add time slot" row tapped: the slot editor. */
    private fun alarmSlotEditor(): DeviceSettingsActivity {
        // Both alarm flags are seeded as 1. The editor this returns has no weekday chosen, which
        // alarmTimeSlotWithoutWeekdayIsRefused relies on.
        val settings = hubSettings("""{"cameraAlarm":{"cameraAlarmEnable":1,"alarmEnable":1}}""")
        settings.click(R.id.deviceAlarmRel)
        waitUntil("alarm page") { settings.shows(str(R.string.hs_AddAlarmTimeSlot)) }
        settings.clickText(str(R.string.hs_AddAlarmTimeSlot))
        waitUntil("edit page") { settings.findViewById<android.view.View>(R.id.tvSaturday)?.isShown == true }
        return settings
    }

    /**
     * Gson gives null for a missing member, so this is null while the stored alarm has no
     * schedTime array.
     */
    private fun slots() = cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("cameraAlarm").getAsJsonArray("schedTime")

    @Test
    fun alarmTimeSlotAddedIsKept() {
        val settings = alarmSlotEditor()
        settings.click(R.id.tvSaturday)
        settings.click(R.id.tvEndTime)
        // The end-time tap must have opened a TimePickerDialog. Any other latest dialog fails this
        // cast.
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker.updateTime(18, 0)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        org.robolectric.Shadows.shadowOf(settings).clickMenuItem(R.id.save)
        // The end time is stored in seconds from midnight: 18:00 is 18 * 3600 = 64800. The wait
        // also demands exactly one slot.
        waitUntil("saved") { slots()?.size() == 1 && slots()[0].asJsonObject["endTime"].asInt == 18 * 3600 }
    }

    @Test
    fun alarmTimeSlotWithoutWeekdayIsRefused() {
        val settings = alarmSlotEditor()
        org.robolectric.Shadows.shadowOf(settings).clickMenuItem(R.id.save)
        later(1)
        assertEquals(str(R.string.hs_week_select_limit), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Nothing may be stored: schedTime is still absent, so slots() gives null.
        assertEquals(null, slots())
    }

    private fun hubSettings(config: String = "{}"): DeviceSettingsActivity {
        val hub = ownDevice("HUB0001", "HUB")
        CloudStandIn.putDeviceConfig("HUB0001", "smart-hub-config", config)
        return openSettings(hub)
    }

    /**
     * Taps a row, then waits until a view that only the next page has is shown. Chained calls step
     * through nested pages, as the reset and password tests do.
     */
    private fun DeviceSettingsActivity.open(row: Int, shown: Int) {
        click(row)
        waitUntil("page") { findViewById<android.view.View>(shown)?.isShown == true }
    }

    @Test
    fun volumeSetIsKept() {
        val settings = hubSettings("""{"speaker":{"volume":30}}""")
        settings.open(R.id.volumeSettingContainer, R.id.speakerVolumeSB)
        val bar = settings.findViewById<android.widget.SeekBar>(R.id.speakerVolumeSB)
        bar.progress = 70
        // Setting progress from code only calls onProgressChanged with fromUser false. The test
        // calls the stop-tracking callback itself, as a finger lifted from the bar would, and 30
        // must become 70 in the store.
        org.robolectric.Shadows.shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitUntil("saved") { cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("speaker").get("volume").asInt == 70 }
    }

    @Test
    fun timeSyncSendsThePhoneTimeToTheHub() {
        val settings = hubSettings()
        settings.open(R.id.timeZoonRl, R.id.btnSync)
        settings.click(R.id.btnSync)
        // Waits until something is recorded for HUB0001 under the SYNC_TIME action key.
        waitUntil("sent") { deviceHolds("HUB0001", -1, "action:" + com.hs.smart.device.api.HsDeviceAction.SYNC_TIME) != null }
    }

    @Test
    fun factoryResetShowsTheSuccessPage() {
        val settings = hubSettings()
        settings.open(R.id.advanceContainer, R.id.containerReset)
        // The reset page is two levels deep: first the advanced page, then the reset page that
        // holds the factory-reset row.
        settings.open(R.id.containerReset, R.id.factoryRestContainer)
        settings.click(R.id.factoryRestContainer)
        settings.clickText(str(R.string.hs_common_confirm))
        waitUntil("reset") { settings.page(R.id.nav_host_fragment) is com.xc.sv360.devicesetting.smarthub.HsDeviceResetSuccessfulFragment }
        // The regex requires a comma or closing brace after the action number. A longer number
        // with the same leading digits therefore does not match, so if the action were 5,
        // "action":50 would fail.
        assertTrue(com.xc.p2pVideo.StandInPlatform.getRequests().any { Regex("\"action\":" + com.hs.smart.device.api.HsDeviceAction.DEVICE_RESET_FACTORY + "[,}]").containsMatchIn(it) })
    }

    @Test
    fun factoryResetAgainAfterComingBackShowsTheSuccessPage() {
        val settings = hubSettings()
        settings.open(R.id.advanceContainer, R.id.containerReset)
        settings.open(R.id.containerReset, R.id.factoryRestContainer)
        // Running the reset twice checks that, after going back, the reset page can lead to the
        // success page again.
        for (time in 1..2) {
            settings.click(R.id.factoryRestContainer)
            settings.clickText(str(R.string.hs_common_confirm))
            waitUntil("reset $time") { settings.page(R.id.nav_host_fragment) is com.xc.sv360.devicesetting.smarthub.HsDeviceResetSuccessfulFragment }
            // Back is sent through the dispatcher, and the wait that follows expects the reset row
            // to be shown again.
            settings.onBackPressedDispatcher.onBackPressed()
            waitUntil("reset page") { settings.findViewById<android.view.View>(R.id.factoryRestContainer)?.isShown == true }
        }
    }

    /** The hub's password page, sent with a new password "Secret123" confirmed as [confirm]. */
    private fun passwordSent(confirm: String) = hubSettings().apply {
        open(R.id.advanceContainer, R.id.containerModifyPassword)
        open(R.id.containerModifyPassword, R.id.btnModifyPassword)
        findViewById<android.widget.EditText>(R.id.editOldPassword).setText("old")
        findViewById<android.widget.EditText>(R.id.editNewPassword).setText("Secret123")
        findViewById<android.widget.EditText>(R.id.editConfirmPassword).setText(confirm)
        click(R.id.btnModifyPassword)
    }

    @Test
    fun passwordChangedIsKeptByTheCloud() {
        passwordSent("Secret123")
        waitUntil("changed") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == str(R.string.hs_account_change_password_success) }
        val hub = kotlinx.coroutines.runBlocking { com.hs.http.LongSeHttp.getDeviceById("HUB0001", false).await() }
        // The new password reaches the device's cloud record as local_pwd, read back fresh with
        // getDeviceById.
        assertEquals("Secret123", hub.data?.local_pwd)
    }

    @Test
    fun hotspotRenamedIsKept() {
        // One 2.4G network is seeded, so the 2.4G edit icon leads to it and index 0 below is that
        // entry.
        val settings = hubSettings("""{"networkInfo":{"networkList":[{"band":"2.4G","ssid":"HubNet","password":"oldpass1","enable":1,"channel":1}]}}""")
        settings.open(R.id.wifiSettingContainer, R.id.ivEdit2GWifi)
        settings.open(R.id.ivEdit2GWifi, R.id.btnSave)
        settings.findViewById<android.widget.EditText>(R.id.editSsid).setText("HubNew")
        settings.click(R.id.btnSave)
        waitUntil("saved") {
            cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("networkInfo").getAsJsonArray("networkList")[0].asJsonObject["ssid"].asString == "HubNew"
        }
    }

    @Test
    fun emailAlertsConfiguredAreKept() {
        val settings = hubSettings()
        settings.open(R.id.emailSettingRl, R.id.btnConfigNow)
        settings.click(R.id.btnConfigNow)
        settings.findViewById<android.widget.EditText>(R.id.editEmail).setText("me@gmail.com")
        // The server field fills itself from the gmail domain, and the test waits for that before
        // typing the rest.
        waitUntil("server filled in") { settings.text(R.id.tvSMTServer) == "smtp.gmail.com" }
        settings.findViewById<android.widget.EditText>(R.id.editPassword).setText("mailpass")
        settings.findViewById<android.widget.EditText>(R.id.editPort).setText("465")
        org.robolectric.Shadows.shadowOf(settings).clickMenuItem(R.id.save)
        waitUntil("saved") { cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("emailSetting")?.get("server")?.asString == "smtp.gmail.com" }
    }

    @Test
    fun emailServerTypedByHandIsKept() {
        val settings = hubSettings()
        settings.open(R.id.emailSettingRl, R.id.btnConfigNow)
        settings.click(R.id.btnConfigNow)
        val email = settings.findViewById<android.widget.EditText>(R.id.editEmail)
        email.setText("me@gmail.com")
        waitUntil("server filled in") { settings.text(R.id.tvSMTServer) == "smtp.gmail.com" }
        email.setText("me@example.org") // no known server: typed by hand
        // An address with an unlisted domain empties the server field and shows the encryption
        // choice, so the server must be typed in.
        waitUntil("manual entry") { settings.text(R.id.tvSMTServer).isEmpty() && settings.findViewById<android.view.View>(R.id.encryptTypeSelect).isShown }
        settings.findViewById<android.widget.EditText>(R.id.tvSMTServer).setText("smtp.example.org")
        settings.findViewById<android.widget.EditText>(R.id.editPassword).setText("mailpass")
        settings.findViewById<android.widget.EditText>(R.id.editPort).setText("587")
        org.robolectric.Shadows.shadowOf(settings).clickMenuItem(R.id.save)
        waitUntil("saved") { cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("emailSetting") != null }
        // The hand-typed server, not the one filled in earlier for gmail, must be the one stored.
        assertEquals("smtp.example.org", cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("emailSetting")["server"]?.asString)
    }

    /** A stored gmail setting without encryption, shown again: the switch turned on (the email untouched) saves gmail's SSL and its port. */
    @Test
    fun emailEncryptionSwitchedOnForTheStoredServerIsKept() {
        // The seed stores gmail with encryptionType 0 and port 25, so the save must change both.
        val settings = hubSettings("""{"emailSetting":{"enable":1,"server":"smtp.gmail.com","port":25,"encryptionType":0,"username":"me@gmail.com","password":"mailpass"}}""")
        val model = androidx.lifecycle.ViewModelProvider(settings)[com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel::class.java]
        var servers: Any? = null
        model.launch { servers = model.requestDeviceEmailConfig() } // the server list at hand, as after the first look-up
        waitUntil("server list") { servers != null }
        settings.open(R.id.emailSettingRl, R.id.switchEncrypt)
        settings.tapSwitch(R.id.switchEncrypt)
        org.robolectric.Shadows.shadowOf(settings).clickMenuItem(R.id.save)
        // Leaving the email page marks the save as done, so the stored config is read only after
        // it.
        waitUntil("saved") { settings.page(R.id.nav_host_fragment) !is com.xc.sv360.devicesetting.smarthub.HsDeviceEmailSettingFragment }
        val saved = cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("emailSetting")
        // JsonElement.toString puts quotes around strings, so "1 465" also requires both values to
        // be stored as numbers, not text.
        assertEquals("1 465", "${saved["encryptionType"]} ${saved["port"]}")
    }

    @Test
    fun emailPasswordTipOpensItsHelp() {
        val settings = hubSettings()
        settings.open(R.id.emailSettingRl, R.id.btnConfigNow)
        settings.click(R.id.btnConfigNow)
        settings.click(R.id.ivPasswordTips)
        assertTrue(settings.shows(str(R.string.hs_email_password_require_content)))
    }

    @Test
    fun passwordNotConfirmedIsRefused() {
        // The confirmation differs from "Secret123" only in its last character.
        passwordSent("Secret124")
        later(1)
        assertEquals(str(R.string.hs_account_confirm_password_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // local_pwd stays null: the seeded hub has none, and the refused change must not set one.
        assertEquals(null, kotlinx.coroutines.runBlocking { com.hs.http.LongSeHttp.getDeviceById("HUB0001", false).await() }.data?.local_pwd)
    }

    @Test
    fun storageDiskIsListedAndFormatted() {
        CloudStandIn.putDeviceConfig("HUB0001", "smart-hub-config",
            """{"storageStatus":{"device":[{"deviceIdx":0,"deviceType":0,"totalCapacity":30720,"surplusCapacity":10240,"recordingStatus":1}]}}""")
        val settings = openSettings(ownDevice("HUB0001", "HUB"))
        settings.open(R.id.sdStorageRl, R.id.tvFormat)
        // 30720 and 10240 must be shown divided by 1024: 30G in total and 10G free.
        assertEquals("30G / 10G", settings.text(R.id.sdStatusTv) + " / " + settings.text(R.id.tvAvailable))
        settings.click(R.id.tvFormat)
        settings.clickText(str(R.string.hs_common_confirm))
        waitUntil("sent") { deviceHolds("HUB0001", -1, "action:" + com.hs.smart.device.api.HsDeviceAction.SD_FORMAT)?.asJsonObject?.get("deviceIdx")?.asInt == 0 }
        // Each poll first calls later(1000), then searches the latest popup window's views for the
        // "format completed" text.
        waitUntil("checked") { later(1000); org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView
            ?.let { views(it).any { v -> (v as? android.widget.TextView)?.text == str(R.string.hs_sdcar_format_completed) } } == true }
        val hub = kotlinx.coroutines.runBlocking { com.hs.http.LongSeHttp.getDeviceById("HUB0001", false).await() }
        // single() requires exactly one storage entry. After the format, its available space must
        // equal the full 30720.
        assertEquals(30720L, hub.data?.device_info_extend?.storage_capacity?.single()?.storage_available)
    }
}
