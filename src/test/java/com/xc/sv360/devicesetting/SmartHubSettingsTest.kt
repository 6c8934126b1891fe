package com.xc.sv360.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.cloud.CloudStandIn

/** The smart hub's own settings pages in the settings screen, opened as the smart hub home opens it. */
class SmartHubSettingsTest : AppTest() {

    @Test
    fun statusLightSwitchedOnIsKeptAndShown() {
        val hub = ownDevice("HUB0001", "HUB")
        CloudStandIn.putDeviceConfig("HUB0001", "smart-hub-config", """{"lightStatus":{"enable":0}}""")
        var settings = openSettings(hub)
        assertEquals(str(R.string.hs_disabled), settings.text(R.id.tvStatusLight))
        settings.click(R.id.tvStatusLight)
        waitUntil("light page") { settings.findViewById<android.view.View>(R.id.switchLightStatus)?.isShown == true }
        settings.tapSwitch(R.id.switchLightStatus)
        waitUntil("saved") { cloudConfig("HUB0001", "smart-hub-config").getAsJsonObject("lightStatus").get("enable").asInt == 1 }
        settings.finish()
        settings = openSettings(hub)
        assertEquals(str(R.string.hs_enabled), settings.text(R.id.tvStatusLight))
    }
}
