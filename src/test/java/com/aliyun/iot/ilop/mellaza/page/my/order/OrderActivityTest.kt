/*
 * Checks the order history page of one camera: the cloud tab lists the free plan obtained in
 * setup, and the 4G data tab shows its empty view. Setup signs in, adds and binds CAM0001 in
 * CloudStandIn, reads it back through LongSeHttp, and claims a free plan, waiting until the claim
 * callback succeeds. orders() then opens OrderActivity through OrderActivity.start from a bare
 * host, using the intent that start produced.
 */
package com.aliyun.iot.ilop.mellaza.page.my.order

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.hs.http.LongSeHttp
import com.hs.http.NetCall
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The device's order history: the cloud storage tab and the 4G data tab. */
class OrderActivityTest : AppTest() {

    private lateinit var camera: LongSeDevice

    @Before
    fun cameraWithAFreePlan() {
        val userId = signIn().userId!!
        CloudStandIn.addDevice("CAM0001", "IPC", 0)
        CloudStandIn.deviceBinds("CAM0001", userId, "token")
        // single() fails unless the account holds exactly this one camera.
        camera = runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!!.single() }
        var claimed = false
        // Only success sets claimed; a failure leaves it false, so the wait below is never
        // satisfied.
        OwnRequestControl.getInstance().payFreeOrder("CAM0001", true, 4, 1, object : NetCall {
            override fun success(data: String?) { claimed = true }
            override fun failed(error: String?) {}
        })
        waitUntil("free plan") { claimed }
    }

    /** As CloudServiceActivity's order record button opens it (showType 1); no screen opens the 4G tab alone. */
    private fun orders(showType: Int): View {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderActivity.start(from, camera, showType)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get().window.decorView
    }

    @Test
    fun cloudTabListsTheDevicesPurchases() {
        val list = orders(1).findViewById<RecyclerView>(R.id.orders_recycler_view)
        waitUntil("the free plan's order") { list.adapter?.itemCount == 1 }
        // Measure and layout at 1080×2000 create the row views, so a holder exists for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.order_pay_content).text.contains("Free trial 30 days"))
    }

    @Test
    fun dataTabHasNoCloudOrders() {
        val page = orders(2)
        // When the list is empty, no_message_ll is shown, and the adapter must then hold no items.
        waitUntil("empty list shown") { page.findViewById<View>(R.id.no_message_ll).visibility == View.VISIBLE }
        waitUntil { true }
        assert(page.findViewById<RecyclerView>(R.id.orders_recycler_view).adapter?.itemCount == 0)
    }
}
