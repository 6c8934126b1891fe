package com.xc.sv360.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.LoginHandler
import org.junit.BeforeClass
import org.junit.Test
import standin.cloud.CloudStandIn

/** The call button page of the camera settings: who a press of the button calls. */
class CallSettingTest : AppTest() {

    companion object {
        /** The friend list and the save reply are set on LiveData, which a phone does on the main thread. */
        @BeforeClass @JvmStatic
        fun mainThreadReplies() = retrofitOnMainThread()
    }

    @Test
    fun thisAccountTickedIsCalledByTheButton() {
        val device = ownDevice("IPC0001", mainThreadReplies = true)
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", """{"cameraSettings":{"callButton":[{"keyId":"0","userId":[]}]}}""")
        openSettings(device).click(R.id.cameraSettingRel)
        startNext().click(R.id.callSettingRel)
        val call = startNext()
        val me = str(R.string.hs_this_account)
        waitUntil("users") { call.shows(me) }
        call.clickText(me)
        waitUntil("saved") {
            cloudConfig("IPC0001").getAsJsonObject("cameraSettings").getAsJsonArray("callButton")[0].asJsonObject
                .getAsJsonArray("userId").map { it.asString } == listOf(LoginHandler.getMyUserInfo()!!.userId)
        }
    }

    @Test
    fun buttonOfACameraWithoutCameraSettingsIsSaved() {
        val device = ownDevice("IPC0001", mainThreadReplies = true)
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", "{}")
        openSettings(device).click(R.id.cameraSettingRel)
        startNext().click(R.id.callSettingRel)
        val call = startNext()
        val me = str(R.string.hs_this_account)
        waitUntil("users") { call.shows(me) }
        call.clickText(me)
        waitUntil("saved") {
            cloudConfig("IPC0001").getAsJsonObject("cameraSettings")?.getAsJsonArray("callButton")?.get(0)?.asJsonObject
                ?.getAsJsonArray("userId")?.map { it.asString } == listOf(LoginHandler.getMyUserInfo()!!.userId)
        }
    }
}
