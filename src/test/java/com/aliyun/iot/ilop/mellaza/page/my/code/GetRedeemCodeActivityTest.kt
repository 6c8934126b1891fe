/*
 * Opens the redeem code screen with a device id extra for a device bound to the signed-in user. It
 * submits a code the cloud refuses, then checks that the cloud's message appears as a toast and
 * the screen stays open.
 */
package com.aliyun.iot.ilop.mellaza.page.my.code

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.xc.lvision.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/** The older redeem code screen (no screen opens it: started with the extra it reads). */
class GetRedeemCodeActivityTest : AppTest() {

    @Test
    fun refusedCodeShowsTheCloudsMessageAndStays() {
        val userId = signIn().userId!!
        CloudStandIn.addDevice("CAM0001", "IPC", 0)
        // Binds the device to the signed-in user, so the screen has a device of this account to
        // redeem for.
        CloudStandIn.deviceBinds("CAM0001", userId, "token")
        val intent = Intent(RuntimeEnvironment.getApplication(), GetRedeemCodeActivity::class.java).putExtra("iotId", "CAM0001")
        val a = Robolectric.buildActivity(GetRedeemCodeActivity::class.java, intent).setup().get()
        a.findViewById<EditText>(R.id.code).setText("ABCD1234")
        a.findViewById<EditText>(R.id.pwd).setText("secret")
        a.findViewById<TextView>(R.id.get_now).performClick()
        // The toast text is the cloud's refusal, so the test polls until the reply has been shown.
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "The redeem code is invalid" }
        // A refused code leaves the screen open for another try.
        assertFalse(a.isFinishing)
    }
}
