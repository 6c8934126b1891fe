package com.xc.sv360.devicesetting

import android.widget.CompoundButton
import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.cloud.CloudStandIn

/** The camera settings hub and its pages, opened from the settings home. */
class CameraSettingsTest : AppTest() {

    @Test
    fun nightModeChosenIsKeptAndShownAgain() {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", """{"cameraSettings":{"fillLightMode":0}}""")
        fun openNightMode(): android.app.Activity {
            val settings = openSettings(device)
            settings.click(R.id.cameraSettingRel)
            val camera = startNext()
            camera.click(R.id.nightModelRel)
            return startNext()
        }
        val night = openNightMode()
        night.click(R.id.fullColorCd)
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("cameraSettings").get("fillLightMode").asInt == 1 }
        night.finish()
        assertTrue(openNightMode().findViewById<CompoundButton>(R.id.fullColorCB).isChecked)
    }
}
