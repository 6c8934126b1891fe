package com.xc.sv360.devicesetting

import android.widget.CompoundButton
import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.cloud.CloudStandIn

/** The camera settings home and its message and alarm pages: a value set is what the cloud's device config then holds and what the page shows when opened again. */
class DeviceSettingsTest : AppTest() {

    private fun camera(config: String = """{"messagePush":{"notificationType":0,"notificationInterval":1}}"""): com.hs.smart.bean.LongSeDevice {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", config)
        return device
    }

    @Test
    fun pushSwitchedOffIsKeptAndShownOff() {
        val device = camera()
        var settings = openSettings(device)
        assertEquals(str(R.string.hs_enabled), settings.text(R.id.pushStatusTv))
        settings.findViewById<android.view.View>(R.id.messagePushRel).performClick()
        waitUntil("push page") { settings.findViewById<android.view.View>(R.id.notifyEnableSh) != null }
        settings.findViewById<CompoundButton>(R.id.notifyEnableSh).isChecked = false
        settings.clickText(str(R.string.hs_common_confirm))
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("messagePush").get("notificationType").asInt == 1 }
        settings.finish()
        settings = openSettings(device)
        assertEquals(str(R.string.hs_disabled), settings.text(R.id.pushStatusTv))
    }

    @Test
    fun pushIntervalChosenIsKept() {
        val device = camera()
        val settings = openSettings(device)
        settings.findViewById<android.view.View>(R.id.messagePushRel).performClick()
        waitUntil("push page") { settings.findViewById<android.view.View>(R.id.notifIntervalRel) != null }
        settings.findViewById<android.view.View>(R.id.notifIntervalRel).performClick()
        val interval = startNext()
        waitUntil("choices") { interval.shows("5" + str(R.string.hs_setting_minute)) }
        interval.clickText("5" + str(R.string.hs_setting_minute))
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("messagePush").get("notificationInterval").asInt == 5 }
        interval.finish()
        settings.finish()
        val again = openSettings(device)
        again.findViewById<android.view.View>(R.id.messagePushRel).performClick()
        waitUntil("push page") { again.findViewById<android.view.View>(R.id.timeIntervalTV) != null }
        assertEquals("5" + str(R.string.hs_setting_minute), again.text(R.id.timeIntervalTV))
    }

    @Test
    fun deleteRemovesTheDeviceFromTheAccount() {
        val device = camera()
        val settings = openSettings(device)
        settings.findViewById<android.view.View>(R.id.deleteDevice).performClick()
        settings.clickText(str(R.string.hs_common_confirm))
        waitUntil("closed") { settings.isFinishing }
        assertEquals(null, com.hs.smart.util.DeviceCaches.getInstance().getDeviceBeanByDeviceId("IPC0001"))
    }

    @Test
    fun cameraAlarmSwitchedOffIsKeptAndShownOff() {
        val device = camera("""{"cameraAlarm":{"cameraAlarmEnable":1,"alarmEnable":1,"detectionAlarm":[{"messagePushType":255,"isSoundAlarm":1}]}}""")
        var settings = openSettings(device)
        assertEquals(str(R.string.hs_enabled), settings.text(R.id.alarmStatusTv))
        settings.click(R.id.deviceAlarmRel)
        waitUntil("alarm page") { settings.findViewById<CompoundButton>(R.id.deviceAlarmEnableSh)?.isChecked == true }
        settings.findViewById<CompoundButton>(R.id.deviceAlarmEnableSh).isChecked = false
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("cameraAlarm").get("cameraAlarmEnable").asInt == 0 }
        settings.finish()
        settings = openSettings(device)
        assertEquals(str(R.string.hs_disabled), settings.text(R.id.alarmStatusTv))
    }

    @Test
    fun drawTargetFrameSwitchedOnIsKept() {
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
}
