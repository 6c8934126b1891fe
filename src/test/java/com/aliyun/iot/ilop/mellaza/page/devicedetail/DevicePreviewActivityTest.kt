package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.View
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import org.junit.Test
import org.robolectric.Robolectric

class DevicePreviewActivityTest : HomeTestBase() {

    @Test
    fun explore() {
        bindDevice("NVR0001", "NVR", 2)
        val main = startMain(1)
        rowView<View>(main, "NVR0001", R.id.previewIvContainer).performClick()
        val intent = nextStarted()!!
        val activity = Robolectric.buildActivity(DevicePreviewActivity::class.java, intent).setup().get()
        try { waitUntil("live") { StandInPlatform.getRequests().any { it.contains("play_live") } } } catch (e: Throwable) { println("NOLIVE $e") }
        StandInPlatform.getRequests().forEach { println("REQ $it") }
        println("FINISHING ${activity.isFinishing}")
    }
}
