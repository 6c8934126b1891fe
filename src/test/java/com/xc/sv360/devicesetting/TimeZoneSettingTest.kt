package com.xc.sv360.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import standin.cloud.CloudStandIn

/** The camera's time zone page, opened from the settings home. */
class TimeZoneSettingTest : AppTest() {

    companion object {
        /** The zone list is set from a Retrofit reply, which a phone delivers on the main thread. */
        @BeforeClass @JvmStatic
        fun mainThreadReplies() = retrofitOnMainThread()
    }

    @Test
    fun timeZoneChosenIsKept() {
        val device = ownDevice("IPC0001", mainThreadReplies = true)
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", """{"generalFunctions":{"timeZone":{"posId":1,"timeZoneOffset":"+08:00"}}}""")
        val settings = openSettings(device)
        settings.click(R.id.timeZoonRl)
        val zones = startNext()
        waitUntil("zones") { zones.shows("France") }
        zones.clickText("France")
        zones.click(R.id.zone_setting_save)
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("generalFunctions").getAsJsonObject("timeZone")["posId"].asInt == 6 }
        waitUntil("the reply taken") { !zones.findViewById<android.view.View>(R.id.zone_setting_save).isEnabled }
        zones.finish()
        settings.click(R.id.timeZoonRl)
        val again = startNext()
        waitUntil("zones again") { again.shows("France") }
        val row = again.viewWithText("France")!!.parent.parent as android.view.View
        assertTrue("France is checked", row.findViewById<android.view.View>(R.id.timeZoneCheckIv).isShown)
    }

    @Test
    fun searchTypedWithoutZonesKeepsThePage() {
        val device = ownDevice("IPC0001", mainThreadReplies = true)
        val settings = openSettings(device)
        settings.click(R.id.timeZoonRl)
        val cloud = CloudStandIn.start()
        CloudStandIn.stop() // the phone goes offline: the zone list never comes
        System.setProperty(CloudStandIn.PROPERTY, cloud) // and nothing answers at the cloud's address
        val zones = startNext()
        zones.findViewById<android.widget.EditText>(R.id.zone_setting_search).setText("Fr")
        assertTrue("clear shown", zones.findViewById<android.view.View>(R.id.ivZoneClear).isShown)
    }
}
