package com.aliyun.iot.ilop.mellaza.page.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.clickInPopup
import com.xc.sv360.devicesetting.nextStarted
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.startNext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The NVR settings home (NVRDeviceSettingActivity) as the device list's settings button opens it. */
class NVRDeviceSettingTest : AppTest() {

    @Test
    fun rebootIsSentToTheNvrAndLeadsHome() {
        val nvr = ownDevice("NVR0001", "NVR", 2)
        ActivityJumpUtil.startNvrSettingActivity(nvr.deviceId!!)
        val settings = startNext()
        settings.click(R.id.restart_camera_ll)
        clickInPopup(R.id.sure)
        waitUntil("rebooted") { settings.isFinishing }
        assertTrue(StandInPlatform.getRequests().any { it.replace("\\/", "/").contains("/api/system/reboot") })
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }
}
