package com.xc.sv360.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.cloud.CloudStandIn

/** Motion detection of a camera: its sensitivity and area, opened from the settings home's detection page. */
class DetectionSettingsTest : AppTest() {

    /** The motion detection page, opened as the user opens it; the camera has one lens with a 4x4 grid, nothing selected. */
    private fun motionPage(): android.app.Activity {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", """{"intelligentDetection":[{"messagePushType":1,"isSupportAreaConfig":1,
            "cameraConfig":[{"camLensIndex":0,"detectionStatus":1,"detectionSensitivity":0,"areaHightWidth":"4:4","detectionArea":[0,0,0,0]}]}]}""")
        val settings = openSettings(device)
        settings.click(R.id.motionDetectionRel)
        val motion = str(R.string.hs_event_type_picture_changes)
        waitUntil("events") { settings.shows(motion) }
        settings.clickText(motion)
        return startNext()
    }

    private fun savedLens() = cloudConfig("IPC0001").getAsJsonArray("intelligentDetection")[0].asJsonObject
        .getAsJsonArray("cameraConfig")[0].asJsonObject

    @Test
    fun sensitivityChosenIsKept() {
        val page = motionPage()
        page.click(R.id.intelligentCamera1SenView)
        page.click(R.id.sensitivity_senior)
        waitUntil("saved") { savedLens()["detectionSensitivity"].asInt == 2 }
    }

    @Test
    fun wholeAreaSelectedIsKept() {
        motionPage().click(R.id.intelligentCamera1AreaView)
        val area = startNext()
        assertTrue(!area.findViewById<android.view.View>(R.id.cameraSecond).isShown) // one lens: no second picture
        area.click(R.id.detectionAreaSelectAll)
        area.clickText(str(R.string.hs_common_save))
        waitUntil("saved") { savedLens()["detectionArea"].asJsonArray.all { it.asInt > 0 } }
        assertTrue(savedLens()["detectionArea"].asJsonArray.size() == 4)
    }
}
