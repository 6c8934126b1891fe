package com.mellaza.longsevideo.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.page.devicedetail.MediaTestBase
import com.hs.smart.constants.ArouterPath
import com.xc.p2pVideo.StandInPlatform
import org.junit.Test

/** The NVR's multi-channel live view (HSLiveActivity, route /hsMedia/nvr/live). */
class HSLiveActivityTest : MediaTestBase() {

    @Test
    fun nvrLiveOpensEveryChannel() {
        bindDevice("NVR0001", "NVR", 2)
        startMain(1)
        platformLogin()
        ARouter.getInstance().build(ArouterPath.NVR_CHANNEL_LIVE).withString("device_id", "NVR0001").navigation()
        start(HSLiveActivity::class.java, nextStarted(HSLiveActivity::class.java))
        val played = { channel: Int -> StandInPlatform.getRequests().any { it.contains("cmd_play_live_video") && it.contains("\"channels\":[$channel]") } }
        waitWithClock("both channels played") { played(0) && played(1) }
    }
}
