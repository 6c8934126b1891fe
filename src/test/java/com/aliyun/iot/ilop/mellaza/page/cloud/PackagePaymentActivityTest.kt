/*
 * Buys a 4G data plan for a bound camera. The payment page is started through
 * PackagePaymentActivity.start from a plain activity and the first plan's price is awaited. The
 * open button must then lead to PayActivity.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.app.Activity
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.cloud.pay.PayActivity
import com.hs.http.LongSeHttp
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** Buying 4G data for a device, as the SIM card status and device manager screens open it. */
class PackagePaymentActivityTest : AppTest() {

    @Test
    fun dataPlanIsPaidOnThePayPalPage() {
        val userId = signIn().userId!!
        CloudStandIn.addDevice("CAM4G01", "4G IPC", 0)
        CloudStandIn.deviceBinds("CAM4G01", userId, "token")
        val camera = runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!!.single() }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PackagePaymentActivity.start(from, camera)
        val a = Robolectric.buildActivity(PackagePaymentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The plans come from CloudStandIn over real threads; 4.99 is the total once the first
        // plan is picked.
        waitUntil("the first data plan chosen") { a.findViewById<TextView>(R.id.total_price).text.toString() == "4.99" }
        a.findViewById<TextView>(R.id.click_open).performClick()
        val page = shadowOf(a).nextStartedActivityForResult
        assertEquals(PayActivity::class.java.name, page.intent.component!!.className)
        // The URL must hold this plan's c_id, the app_id and the camera's iot_id, in this order.
        assertTrue(page.intent.getStringExtra("alipay_html")!!.contains("c_id=501&app_id=113&iot_id=CAM4G01"))
    }
}
