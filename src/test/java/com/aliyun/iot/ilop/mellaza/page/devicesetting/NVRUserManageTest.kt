package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.app.Activity
import android.widget.EditText
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.clickText
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.later
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.shows
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The NVR's users, from the NVR settings: the list read from the NVR and a user added to it. */
class NVRUserManageTest : AppTest() {

    private val users get() = deviceHolds("NVR0001", -1, "/api/system/user-manager-app")!!.asJsonObject.getAsJsonArray("userList")

    private fun addUserPage(): Activity {
        val nvr = ownDevice("NVR0001", "NVR", 2)
        ActivityJumpUtil.startNvrSettingActivity(nvr.deviceId!!)
        startNext().click(R.id.account_ll)
        val manage = startNext()
        waitUntil("users read") { manage.shows("admin") }
        manage.click(R.id.user_user_cv)
        return startNext()
    }

    private fun Activity.enter(name: String, password: String) {
        findViewById<EditText>(R.id.user_name).setText(name)
        findViewById<EditText>(R.id.user_passwd).setText(password)
        findViewById<EditText>(R.id.user_passwd_comfirm).setText(password)
        clickText(str(com.hs.http.R.string.save))
    }

    @Test
    fun userAddedIsOnTheNvrAndListed() {
        val add = addUserPage()
        add.enter("guest", "Guest1234")
        waitUntil("added") { users.size() == 2 }
        assertEquals("guest", users[1].asJsonObject.get("username").asString)
        val manage = startNext()
        waitUntil("listed") { later(50); manage.shows("guest") }
    }

    @Test
    fun shortPasswordIsRefusedAndNothingIsSent() {
        val add = addUserPage()
        add.enter("guest", "abc")
        assertEquals(str(com.hs.http.R.string.psw_short), ShadowToast.getTextOfLatestToast())
        assertEquals(1, users.size())
    }
}
