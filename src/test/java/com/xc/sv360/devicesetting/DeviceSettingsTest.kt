package com.xc.sv360.devicesetting

import android.widget.CompoundButton
import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.cloud.CloudStandIn

/** The camera settings home and its message and alarm pages: a value set is what the cloud's device config then holds and what the page shows when opened again. */
class DeviceSettingsTest : AppTest() {

    companion object {
        /** The record page sets its LiveData from a Retrofit reply, which a phone delivers on the main thread. */
        @org.junit.BeforeClass @JvmStatic
        fun mainThreadReplies() = retrofitOnMainThread()
    }

    /**
     * With the default config, notificationType 0 reads as push on (the home shows hs_enabled),
     * and the tests expect 1 once push is switched off; notificationInterval starts at 1 so
     * choosing 5 is a visible change.
     */
    private fun camera(config: String = """{"messagePush":{"notificationType":0,"notificationInterval":1}}"""): com.hs.smart.bean.LongSeDevice {
        // mainThreadReplies = true makes ownDevice sign in with signInLooping, matching the
        // class-wide main-thread Retrofit set in the companion object.
        val device = ownDevice("IPC0001", mainThreadReplies = true)
        // The config is stored after the device is cached; it is read when openSettings opens the
        // screen, which waits until deviceConfigDataLiveData holds a value.
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", config)
        return device
    }

    @Test
    fun pushSwitchedOffIsKeptAndShownOff() {
        val device = camera()
        var settings = openSettings(device)
        assertEquals(str(R.string.hs_enabled), settings.text(R.id.pushStatusTv))
        // The push page opens inside the same activity, so the test waits for its switch to appear
        // instead of calling startNext.
        settings.findViewById<android.view.View>(R.id.messagePushRel).performClick()
        waitUntil("push page") { settings.findViewById<android.view.View>(R.id.notifyEnableSh) != null }
        // The checked state is set directly and the change only goes out after the confirm dialog
        // below is accepted.
        settings.findViewById<CompoundButton>(R.id.notifyEnableSh).isChecked = false
        settings.clickText(str(R.string.hs_common_confirm))
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("messagePush").get("notificationType").asInt == 1 }
        settings.finish()
        // Opening a fresh activity proves the disabled status comes from the saved
        // notificationType 1, not from the first page's state.
        settings = openSettings(device)
        assertEquals(str(R.string.hs_disabled), settings.text(R.id.pushStatusTv))
    }

    @Test
    fun pushSwitchedOffThenOnShowsItsSettingsAgain() {
        val settings = openSettings(camera())
        settings.click(R.id.messagePushRel)
        waitUntil("push page") { settings.findViewById<android.view.View>(R.id.notifyEnableSh) != null }
        val push = settings.findViewById<CompoundButton>(R.id.notifyEnableSh)
        // Both views are taken once, before toggling, so the waits below check the same instances
        // the page shows and hides.
        val eventTypes = settings.findViewById<android.view.View>(R.id.notifEventTypeCV)
        push.isChecked = false
        settings.clickText(str(R.string.hs_common_confirm))
        waitUntil("shown off") { cloudConfig("IPC0001").getAsJsonObject("messagePush").get("notificationType").asInt == 1 && !push.isChecked && !eventTypes.isShown }
        // Switching back on needs no confirm dialog: the stored value returns to 0 and the event
        // type card is shown again.
        push.isChecked = true
        waitUntil("shown on") { cloudConfig("IPC0001").getAsJsonObject("messagePush").get("notificationType").asInt == 0 && eventTypes.isShown }
    }

    @Test
    fun pushIntervalChosenIsKept() {
        val device = camera()
        val settings = openSettings(device)
        settings.findViewById<android.view.View>(R.id.messagePushRel).performClick()
        waitUntil("push page") { settings.findViewById<android.view.View>(R.id.notifIntervalRel) != null }
        settings.findViewById<android.view.View>(R.id.notifIntervalRel).performClick()
        // The interval choices open as a separate activity, taken here from the started Intent.
        val interval = startNext()
        waitUntil("choices") { interval.shows("5" + str(R.string.hs_setting_minute)) }
        interval.clickText("5" + str(R.string.hs_setting_minute))
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("messagePush").get("notificationInterval").asInt == 5 }
        interval.finish()
        settings.finish()
        val again = openSettings(device)
        again.findViewById<android.view.View>(R.id.messagePushRel).performClick()
        waitUntil("push page") { again.findViewById<android.view.View>(R.id.timeIntervalTV) != null }
        // The reopened push page shows the saved 5 with the minute label, e.g. "5" followed by
        // hs_setting_minute.
        assertEquals("5" + str(R.string.hs_setting_minute), again.text(R.id.timeIntervalTV))
    }

    @Test
    fun deleteRemovesTheDeviceFromTheAccount() {
        val device = camera()
        val settings = openSettings(device)
        settings.findViewById<android.view.View>(R.id.deleteDevice).performClick()
        settings.clickText(str(R.string.hs_common_confirm))
        // Accepting the confirm dialog closes the settings; the device must then be gone from
        // DeviceCaches as well.
        waitUntil("closed") { settings.isFinishing }
        assertEquals(null, com.hs.smart.util.DeviceCaches.getInstance().getDeviceBeanByDeviceId("IPC0001"))
    }

    @Test
    fun cameraAlarmSwitchedOffIsKeptAndShownOff() {
        // cameraAlarmEnable 1 makes the home show hs_enabled for the alarm row.
        val device = camera("""{"cameraAlarm":{"cameraAlarmEnable":1,"alarmEnable":1,"detectionAlarm":[{"messagePushType":255,"isSoundAlarm":1}]}}""")
        var settings = openSettings(device)
        assertEquals(str(R.string.hs_enabled), settings.text(R.id.alarmStatusTv))
        settings.click(R.id.deviceAlarmRel)
        waitUntil("alarm page") { settings.findViewById<CompoundButton>(R.id.deviceAlarmEnableSh)?.isChecked == true }
        settings.findViewById<CompoundButton>(R.id.deviceAlarmEnableSh).isChecked = false
        // This switch saves at once, with no confirm step, writing cameraAlarmEnable 0.
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("cameraAlarm").get("cameraAlarmEnable").asInt == 0 }
        settings.finish()
        settings = openSettings(device)
        assertEquals(str(R.string.hs_disabled), settings.text(R.id.alarmStatusTv))
    }

    @Test
    fun drawTargetFrameSwitchedOnIsKept() {
        // isSupportDrawFrame 1 makes the draw-frame switch appear on the detection page;
        // isDrawFrameEnable 0 leaves it unchecked, so one click should save 1.
        val device = camera("""{"surveillanceSetup":{"isSupportDrawFrame":1,"isDrawFrameEnable":0}}""")
        var settings = openSettings(device)
        settings.click(R.id.motionDetectionRel)
        waitUntil("detection page") { settings.findViewById<android.view.View>(R.id.detectingDrawTargetSh)?.isShown == true }
        settings.click(R.id.detectingDrawTargetSh)
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("surveillanceSetup").get("isDrawFrameEnable").asInt == 1 }
        settings.finish()
        settings = openSettings(device)
        settings.click(R.id.motionDetectionRel)
        waitUntil("detection page") { settings.findViewById<android.view.View>(R.id.detectingDrawTargetSh)?.isShown == true }
        assertEquals(true, settings.findViewById<CompoundButton>(R.id.detectingDrawTargetSh).isChecked)
    }

    @Test
    fun eventRecordingChosenIsKept() {
        val settings = openSettings(camera("""{"storageSettings":{"recordingSettings":{"recordingStatus":1,"videoRecordingType":0}}}"""))
        settings.click(R.id.sdStorageRl)
        // The first startNext is the record page and the second the record mode page; choosing
        // event recording changes videoRecordingType from 0 to 2.
        startNext().click(R.id.recordModeRel)
        startNext().click(R.id.eventRecordRel)
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("storageSettings").getAsJsonObject("recordingSettings").get("videoRecordingType").asInt == 2 }
    }

    @Test
    fun deviceInfoShowsTheIdAndItsQrCode() {
        val settings = openSettings(camera())
        // The row is already shown because openSettings returned only after the config arrived.
        assertEquals(true, settings.findViewById<android.view.View>(R.id.deviceInfoRel).isShown) // shown with the config
        settings.click(R.id.deviceInfoRel)
        val info = startNext()
        waitUntil("info") { info.text(R.id.deviceIdTv) == "IPC0001" }
        info.click(R.id.deviceQrCodeRl)
        val qr = startNext()
        assertEquals(true, qr.findViewById<android.widget.ImageView>(R.id.ivQrCode).drawable != null)
        // The QR page must draw an image and show a device id ending in the camera's id.
        assertEquals(true, qr.text(R.id.tvDeviceId).endsWith("IPC0001"))
    }

    @Test
    fun firmwareUpgradeStartsAndShowsProgress() {
        openSettings(camera()).click(R.id.tvFirmVersion)
        val ota = startNext()
        ota.click(R.id.btnUpgradeImmediately)
        ota.clickText(str(R.string.hs_common_confirm))
        // After the confirm dialog the upgrade starts and the content text begins with the
        // hs_downloading string.
        waitUntil("upgrading") { ota.text(R.id.tvContent).startsWith(str(R.string.hs_downloading)) }
    }

    @Test
    fun alarmSoundChosenIsKeptAndShownAgain() {
        // The sound names are listed in order, so picking "Bell" is index 2 (Siren 0, Bark 1, Bell
        // 2) and linkageAlarmSound must become 2.
        val device = camera("""{"localAlarm":{"alarmEnable":1,"alarmSounds":["Siren","Bark","Bell"],
            "detectionAlarm":[{"eventType":255,"enableSoundAlarm":1,"alarmSoundType":0,"linkageAlarmSound":0}]}}""")
        val settings = openSettings(device)
        settings.click(R.id.deviceAlarmRel)
        waitUntil("alarm page") { settings.findViewById<android.view.View>(R.id.soundSelectRel) != null }
        settings.click(R.id.soundSelectRel)
        val sounds = startNext()
        waitUntil("sounds") { sounds.shows("Bell") }
        sounds.clickText("Bell")
        waitUntil("saved") {
            cloudConfig("IPC0001").getAsJsonObject("localAlarm").getAsJsonArray("detectionAlarm")[0].asJsonObject["linkageAlarmSound"].asInt == 2
        }
        sounds.finish()
        settings.finish()
        val again = openSettings(device)
        again.click(R.id.deviceAlarmRel)
        waitUntil("alarm page") { again.findViewById<android.view.View>(R.id.soundSelectTv) != null }
        // The reopened alarm page turns the stored index 2 back into the name "Bell".
        assertEquals("Bell", again.text(R.id.soundSelectTv))
    }

    @Test
    fun sdCardFormatIsSentToTheDevice() {
        // One storage card with total and free capacity is reported, so the record page can offer
        // formatting.
        openSettings(camera("""{"storageSettings":{"recordingSettings":{"recordingStatus":1,"videoRecordingType":0}},
            "storageStatus":{"device":[{"deviceIdx":0,"deviceType":1,"totalCapacity":30720,"surplusCapacity":10240,"recordingStatus":1}]}}""")).click(R.id.sdStorageRl)
        val record = startNext()
        waitUntil("record card") { record.findViewById<android.view.View>(R.id.recordSettingCar).isShown } // a mains camera records
        record.click(R.id.sdformatLin)
        record.clickText(str(R.string.hs_common_confirm))
        waitUntil("sent") { deviceHolds("IPC0001", 0, "action:" + com.hs.smart.device.api.HsDeviceAction.SD_FORMAT) != null }
        waitUntil("formatted") { record.shows(str(R.string.hs_sdcar_format_completed)) }
    }

    @Test
    fun customAlarmRecordedIsUploaded() {
        // Recording needs RECORD_AUDIO; without the grant the record page would not record.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val settings = openSettings(camera("""{"cameraAlarm":{"cameraAlarmEnable":1,"alarmEnable":1,"alarmSounds":["Siren"],
            "detectionAlarm":[{"messagePushType":255,"isSoundAlarm":1,"alarmSoundType":0,"linkageAlarmSound":0}]}}"""))
        settings.click(R.id.deviceAlarmRel)
        waitUntil("alarm page") { settings.findViewById<android.view.View>(R.id.soundSelectRel) != null }
        settings.click(R.id.soundSelectRel)
        val sounds = startNext()
        sounds.click(R.id.addCustomAlarmRL)
        val record = startNext()
        // A record button with non-zero height shows the page has been laid out before it is
        // long-pressed.
        org.junit.Assert.assertTrue(record.findViewById<android.view.View>(R.id.recordBtn).height > 0)
        org.robolectric.shadows.ShadowAudioRecord.setSource(object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // At 8 kHz and 16 bits a microphone yields 16 bytes per millisecond, so a read of
                // 1600 bytes sleeps 101 ms before returning all 1600.
                Thread.sleep(size / 16L + 1) // at a microphone's pace: 8 kHz, 16 bits
                return size
            }
        })
        record.findViewById<android.view.View>(R.id.recordBtn).performLongClick()
        // Real time passes here because the recording runs on its own timer thread, not on the
        // looper Robolectric advances.
        Thread.sleep(10_500) // the page records for 10 s on a timer thread
        // The provider uses the activity's own store, so it returns the same view model the page
        // records into.
        val recorder = androidx.lifecycle.ViewModelProvider(record as androidx.lifecycle.ViewModelStoreOwner)[com.xc.sv360.devicesetting.messageandalarm.HsCustomAlarmRecordViewModel::class.java]
        waitUntil("recorded") { recorder.mRecordTime > 0 }
        record.clickText(str(R.string.hs_common_save))
        // The last root is the newest dialog, the name prompt opened by Save.
        record.roots().last().findViewById<android.widget.EditText>(R.id.tv_edit).setText("Doorbell")
        record.click(R.id.tv_confirm)
        waitUntil("uploaded") { record.isFinishing }
        val voices = awaitOnMain(com.hs.http.LongSeHttp.getCustomAlarm("IPC0001")).data?.list
        assertEquals(listOf("Doorbell"), voices?.map { it.name })
        // Closing the first list and clicking the row again starts a fresh list, which must now
        // include the uploaded sound.
        sounds.finish()
        settings.click(R.id.soundSelectRel)
        val again = startNext()
        waitUntil("custom sound listed") { again.shows("Doorbell") }
        again.clickText("Doorbell")
        waitUntil("sent to the camera") {
            // Choosing the custom sound sends its dav_id to the camera as a CONFIG_CUSTOMAUDIO
            // action on channel 0.
            deviceHolds("IPC0001", 0, "action:" + com.hs.smart.device.api.HsDeviceAction.CONFIG_CUSTOMAUDIO)?.asJsonObject?.get("dav_id")?.asString == voices!![0].dav_id.toString()
        }
    }

    @Test
    fun recordingTimeSlotAddedIsKept() {
        // videoRecordingType 1 makes the record mode page offer time slots through addSheduleRel.
        openSettings(camera("""{"storageSettings":{"recordingSettings":{"recordingStatus":1,"videoRecordingType":1}}}""")).click(R.id.sdStorageRl)
        startNext().click(R.id.recordModeRel)
        startNext().click(R.id.addSheduleRel)
        val slot = startNext()
        val days = slot.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeScheduleRV)
        waitUntil("weekdays") { days.childCount > 1 }
        // The first clickable view inside the second day row is clicked to pick a weekday, since a
        // slot is saved with at least one day.
        views(days.getChildAt(1)).first { it.hasOnClickListeners() }.performClick()
        slot.click(R.id.endTimeRel)
        val popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Hour 18 on the end wheel is stored in seconds: 18 × 3600 = 64800.
        popup.findViewById<com.xc.sv360.devicesetting.view.WheelView>(R.id.start_time_hour).currentItem = 18
        clickInPopup(R.id.popPosTv)
        slot.clickText(str(R.string.hs_common_save))
        waitUntil("saved") {
            cloudConfig("IPC0001").getAsJsonObject("storageSettings").getAsJsonObject("recordingSettings")
                .getAsJsonArray("recordingSchedule")?.get(0)?.asJsonObject?.get("endTime")?.asInt == 18 * 3600
        }
    }

    @Test
    fun recordingTimeSlotEditRefusedKeepsTheOtherSlots() {
        // Two slots, 3600–7200 and 36000–43200 seconds, i.e. 01:00–02:00 and 10:00–12:00.
        openSettings(camera("""{"storageSettings":{"recordingSettings":{"recordingStatus":1,"videoRecordingType":1,
            "recordingSchedule":[{"weekDays":127,"startTime":3600,"endTime":7200},{"weekDays":127,"startTime":36000,"endTime":43200}]}}}""")).click(R.id.sdStorageRl)
        startNext().click(R.id.recordModeRel)
        val type = startNext()
        val rows = type.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeScheduleRV)
        waitUntil("slots") { rows.childCount == 2 }
        // The first row is the 01:00–02:00 slot, opened for editing.
        rows.getChildAt(0).findViewById<android.view.View>(R.id.clContent).performClick()
        val slot = startNext()
        waitUntil("weekdays") { slot.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeScheduleRV).childCount > 1 }
        for (endHour in listOf(0, 3)) { // 00:00 is before the 01:00 start and refused, then 03:00 is saved
            slot.click(R.id.endTimeRel)
            val popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            popup.findViewById<com.xc.sv360.devicesetting.view.WheelView>(R.id.start_time_hour).currentItem = endHour
            clickInPopup(R.id.popPosTv)
            slot.clickText(str(R.string.hs_common_save))
        }
        waitUntil("saved") {
            cloudConfig("IPC0001").getAsJsonObject("storageSettings").getAsJsonObject("recordingSettings")
                .getAsJsonArray("recordingSchedule")?.map { it.asJsonObject["endTime"].asInt } == listOf(43200, 3 * 3600)
        }
    }

    @Test
    fun motionAlarmSoundSwitchedOffIsKept() {
        // Two alarm entries are given; the motion switch must change only the first, with
        // messagePushType 1.
        val settings = openSettings(camera("""{"cameraAlarm":{"cameraAlarmEnable":1,"alarmEnable":1,"alarmSounds":["Siren"],
            "detectionAlarm":[{"messagePushType":1,"isSoundAlarm":1,"alarmSoundType":0,"linkageAlarmSound":0,"alarmSoundCount":1},{"messagePushType":3,"isSoundAlarm":1,"alarmSoundCount":1}]}}"""))
        settings.click(R.id.deviceAlarmRel)
        // The person detection row shows the alarm page has loaded before its motion row is
        // clicked.
        waitUntil("alarm page") { settings.findViewById<android.view.View>(R.id.personDetectionRel) != null }
        settings.click(R.id.motionDetectionRel)
        startNext().click(R.id.soundAlarmEnableSh)
        waitUntil("saved") {
            cloudConfig("IPC0001").getAsJsonObject("cameraAlarm").getAsJsonArray("detectionAlarm")[0].asJsonObject["isSoundAlarm"].asInt == 0
        }
    }
}
