package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.View
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import org.junit.Test

class DevicePreviewActivityTest : MediaTestBase() {

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val activity = openLive()
        elapse(500)
        try { waitUntil("live") { StandInPlatform.getRequests().any { it.contains("play_live") } } } catch (e: Throwable) { println("NOLIVE $e") }
        elapse(500)
        StandInPlatform.getRequests().forEach { println("REQ $it") }
        activity.findViewById<View>(R.id.capture_btn).performClick()
        elapse(500)
        println("FINISHING ${activity.isFinishing}")
    }
}
