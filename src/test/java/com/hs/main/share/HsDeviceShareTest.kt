package com.hs.main.share

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.hs.main.R
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.http.LongSeHttp
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

class HsDeviceShareTest : AppTest() {

    private fun ownNvr(id: String = "NVR0001") {
        val user = signIn("owner@example.com")
        CloudStandIn.addDevice(id, "NVR", 2)
        CloudStandIn.deviceBinds(id, user.userId, "t")
        MainActivityViewModel().requestDeviceList(RuntimeEnvironment.getApplication())
        waitUntil("devices") { DeviceCaches.getInstance().getDeviceBeanByDeviceId(id) != null }
    }

    private fun startedActivity(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun Activity.screen(): Fragment {
        val host = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Signs in to an account made earlier, as Login2Activity does. */
    private fun signInAgain(email: String, secret: String = "Secret123") = runBlocking {
        val pwd = MD5Util.getMD5Encoding(secret)
        val result = LongSeHttp.longSeLogin(LongSeLoginParam(email, pwd, "test-phone")).await().data!!
        LoginHandler.setMyUserInfo(HsUserInfo().apply {
            userId = result.user_id; account = email; password = pwd
            sessionId = result.session_id; sessionName = result.session_name; userName = result.user_name
        })
    }

    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString() + " | "
        is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun shareByAccount() {
        signIn("friend@example.com")
        ownNvr()
        ActivityJumpUtil.startDeviceShareActivity("NVR0001")
        val activity = startedActivity()
        waitUntil("detail") { activity.screen() is HsDeviceSharingDetailFragment }
        activity.findViewById<View>(R.id.btnShareToMore).performClick()
        waitUntil("select") { activity.screen() is HsDeviceShareSelectDeviceFragment }
        val list = activity.screen().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("channels") { (list.adapter?.itemCount ?: 0) == 2 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llContent).performClick()
        activity.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil("modes") { activity.screen() is HsDeviceShareModeFragment }
        activity.findViewById<View>(R.id.cvEmail).performClick()
        waitUntil("by account") { activity.screen() is HsDeviceShareByAccountFragment }
        activity.findViewById<TextView>(R.id.editAccount).text = "friend@example.com"
        activity.findViewById<View>(R.id.btnShare).performClick()
        waitUntil("shared") { activity.screen() is HsDeviceSharingDetailFragment }
        val friends = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("friend row") { (friends.adapter?.itemCount ?: 0) == 1 }

        signInAgain("friend@example.com")
        ActivityJumpUtil.startDeviceShareActivity("")
        val other = startedActivity()
        other.findViewById<View>(R.id.tvFriendShare).performClick()
        val received = other.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("received") { (received.adapter?.itemCount ?: 0) == 1 }
        received.measure(0, 0); received.layout(0, 0, 1000, 2000)
        println(texts(received))
    }
}
