/*
 * Opens AddGroupActivity the way SkipActivityManage starts it and checks where a save ends up.
 * open first starts MainActivity and waits for the expected rows, so DeviceCaches holds the device
 * bean, then builds AddGroupActivity from the intent that was started. Type 3 with an NVR edits
 * group_name_et, prefilled with the device's name, and saves it into the device-info config
 * StandInPlatform holds. Type 4 with no device saves the signed-in user's nickname, checked both
 * in LoginHandler and in a fresh login reply.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.view.View
import android.widget.EditText
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.hs.http.LongSeHttp
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.LoginHandler
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.robolectric.Robolectric

/** Editing a device's name (type 3, from the NVR info page) or one's own nickname (type 4, from the user page). */
class AddGroupActivityTest : HomeTestBase() {

    /**
     * A device id means one row to wait for, and null means none. The bean is looked up only after
     * startMain has filled the cache, and a null id passes a null bean.
     */
    private fun open(type: Int, deviceId: String?): AddGroupActivity {
        val main = startMain(if (deviceId == null) 0 else 1)
        SkipActivityManage.startAddGroupActivity(main, type, deviceId?.let { DeviceCaches.getInstance().getDeviceBeanByDeviceId(it) })
        return Robolectric.buildActivity(AddGroupActivity::class.java, nextStarted()).setup().get()
    }

    @Test
    fun renamesNvrOnTheDevice() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = open(3, "NVR0001")
        // The field starts with the device's name as listed, not its id.
        assertEquals("NVR 0001", activity.findViewById<EditText>(R.id.group_name_et).text.toString())
        activity.findViewById<EditText>(R.id.group_name_et).setText("Front door")
        activity.findViewById<View>(R.id.btnSave).performClick()
        waitUntil("saved") { activity.isFinishing }
        // The new name is written as serialNo in the device-info config held for channel -1,
        // checked as a key/value pair in the raw JSON text.
        assertTrue(StandInPlatform.getConfig("NVR0001", -1, "/api/system/device-info")!!.contains("\"serialNo\":\"Front door\""))
    }

    @Test
    fun emptyNameIsNotSent() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = open(3, "NVR0001")
        // Text made only of spaces counts as empty: the add_last_nickname_null toast shows, the
        // page stays open, and no device-info config is written at all.
        activity.findViewById<EditText>(R.id.group_name_et).setText("  ")
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(activity.getString(com.hs.http.R.string.add_last_nickname_null), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertNull(StandInPlatform.getConfig("NVR0001", -1, "/api/system/device-info"))
    }

    @Test
    fun changesOwnNicknameOnCloud() {
        val activity = open(4, null)
        activity.findViewById<EditText>(R.id.group_name_et).setText("Sam")
        activity.findViewById<View>(R.id.btnSave).performClick()
        waitUntil("saved") { activity.isFinishing }
        assertEquals("Sam", LoginHandler.getMyUserInfo()!!.nickName)
        // A fresh login with the account's credentials shows the nickname was stored on the cloud,
        // not only in the local user info.
        val relogin = runBlocking { LongSeHttp.longSeLogin(LongSeLoginParam(user.account, user.password, "test-phone")).await().data!! }
        assertEquals("Sam", relogin.nick_name)
    }
}
