package com.aliyun.iot.ilop.mellaza.page.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.ActivityJumpUtil
import com.xc.sv360.devicesetting.*
import org.junit.Test

class NvrExploreTmpTest : AppTest() {
    @Test
    fun explore() {
        val d = ownDevice("NVR0001", "NVR", 2)
        ActivityJumpUtil.startNvrSettingActivity(d.deviceId!!)
        val a = startNext()
        Thread.sleep(1500); waitUntil { true }
        a.dump()
        println("REQUESTS " + com.xc.p2pVideo.StandInPlatform.getRequests())
        println("CHANNELS " + d.deviceList.map { it.uniqueId + " " + it.isNvrIPC() })
        ActivityJumpUtil.startChannelSettingActivity(d.deviceList[0].uniqueId)
        val c = startNext()
        Thread.sleep(1500); waitUntil { true }
        c.dump()
    }
}
