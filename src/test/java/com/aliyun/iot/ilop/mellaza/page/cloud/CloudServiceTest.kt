/*
 * Drives the device cloud-service pages against CloudStandIn. Each test owns one camera, CAM0001,
 * opens the introduction from a plain activity, and from it the plans page, then checks what
 * buying does. Buying leads to PayActivity with a payment URL, or, while a plan is already in
 * force, to a popup and no payment page. Without a device the introduction only shows a tip as a
 * toast.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.page.cloud.pay.PayActivity
import com.hs.http.LongSeHttp
import com.hs.http.NetCall
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/** The device's own cloud service pages (the older order API): introduction, plans, payment page. */
class CloudServiceTest : AppTest() {

    private lateinit var camera: LongSeDevice

    @Before
    fun ownCamera() {
        val userId = signIn().userId!!
        CloudStandIn.addDevice("CAM0001", "IPC", 0)
        CloudStandIn.deviceBinds("CAM0001", userId, "token")
        // single() requires the device list to hold exactly the one camera bound above; the
        // fetched object is what the pages receive.
        camera = runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!!.single() }
    }

    /** No screen in the app opens the introduction: it is started from a plain activity here. */
    private fun intro(device: LongSeDevice?): OwnDeviceCloudIntrdActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OwnDeviceCloudIntrdActivity.startOwnDeviceCloudIntrdActivity(from, device)
        // The introduction starts in two steps: the static starter records its intent on the plain
        // activity, and that intent is then replayed into a built activity.
        return Robolectric.buildActivity(OwnDeviceCloudIntrdActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** The plans page as the introduction's "get it" button opens it. */
    private fun plans(): CloudServiceActivity {
        val intro = intro(camera)
        intro.findViewById<View>(R.id.toget).performClick()
        val a = Robolectric.buildActivity(CloudServiceActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.package_list_rv)
        // The plans load over the network on real threads, so the main looper runs until the list
        // has a row.
        waitUntil("plans") { (list.adapter?.itemCount ?: 0) > 0 }
        return a
    }

    @Test
    fun buyingWithoutPlayServicesOpensThePayPalPage() {
        val a = plans()
        a.findViewById<View>(R.id.btn_buy).performClick()
        // done() holds at once, so this is a single idle of the main looper, delivering what the
        // click posted.
        waitUntil { true }
        val page = shadowOf(a).nextStartedActivityForResult
        assertEquals(PayActivity::class.java.name, page.intent.component!!.className)
        val url = page.intent.getStringExtra("alipay_html")!!
        // The message is the URL, which must carry the plan's c_id and this camera's iot_id.
        assertTrue(url, url.contains("c_id=101") && url.contains("iot_id=CAM0001"))
        val pay = Robolectric.buildActivity(PayActivity::class.java, page.intent).setup().get()
        assertEquals(url, shadowOf(pay.findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl)
    }

    @Test
    fun introWithADeviceShowsItsOrdersButton() {
        assertEquals(View.VISIBLE, intro(camera).findViewById<View>(R.id.topright).visibility)
    }

    @Test
    fun introWithoutADeviceOnlyShowsATip() {
        val a = intro(null)
        a.findViewById<View>(R.id.toget).performClick()
        assertEquals(a.getString(com.hs.http.R.string.emtry_tips), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun aPlanInForceIsShownAndBuyingAgainAsksFirst() {
        var claimed = false
        // Claims a free plan for the camera first, so the plans page opens with a plan in force.
        OwnRequestControl.getInstance().payFreeOrder("CAM0001", true, 4, 1, object : NetCall {
            override fun success(data: String?) { claimed = true }
            override fun failed(error: String?) {}
        })
        waitUntil("free plan") { claimed }
        val a = plans()
        assertEquals("Free trial 30 days", a.findViewById<TextView>(R.id.service_des_tv).text.toString())
        a.findViewById<View>(R.id.btn_buy).performClick()
        waitUntil { true }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
        // Drains every recorded start until null, so no PayActivity may appear at any position.
        assertTrue(generateSequence { shadowOf(a).nextStartedActivity }.none { it.component?.className == PayActivity::class.java.name })
    }
}
