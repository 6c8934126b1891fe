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
    fun thisAccountTickedIsCalledByTheButton() =
        thisAccountTickedIsSaved("""{"cameraSettings":{"callButton":[{"keyId":"0","userId":[]}]}}""")

    @Test
    fun buttonOfACameraWithoutCameraSettingsIsSaved() = thisAccountTickedIsSaved("{}")

    /** Ticks this account on the call page of a camera whose cloud config is [config]: the button then calls it alone. */
    private fun thisAccountTickedIsSaved(config: String) {
        val device = ownDevice("IPC0001", mainThreadReplies = true)
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", config)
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
