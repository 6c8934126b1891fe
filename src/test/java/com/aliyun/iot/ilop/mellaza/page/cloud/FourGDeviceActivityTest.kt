/*
 * Checks the 4G pages: the traffic page built straight from its class, the SIM status page started
 * through SkipActivityManage, and the data top-up row in device settings. The device tests use
 * ownDevice, openSettings and startNext to bind a 4G camera and follow the screen it leads to.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.hs.smart.view.TitleView
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.openSettings
import com.xc.sv360.devicesetting.startNext

/** The 4G pages: traffic, SIM status (no screen opens them: started by class / SkipActivityManage) and the top-up in device settings. */
class FourGDeviceActivityTest : AppTest() {

    @Test
    fun showsTheTrafficTitleAndBackCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FourGDeviceActivity::class.java)
        val a = Robolectric.buildActivity(FourGDeviceActivity::class.java, intent).setup().get()
        val title = a.findViewById<TitleView>(R.id.traffic_title)
        assertEquals(a.getString(com.hs.http.R.string.traffic_title), title.findViewById<TextView>(R.id.centerText).text.toString())
        // The title's left image acts as the back button: tapping it must finish the page.
        title.findViewById<android.view.View>(R.id.left_img).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun dataTopUpInDeviceSettingsOpensTheRechargePage() {
        val camera = ownDevice("CAM4G01", "4G IPC")
        val settings = openSettings(camera)
        val row = settings.findViewById<View>(R.id.aovDataTopUpRel)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        val web = startNext() as WebActivity
        val url = shadowOf(web.findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl
        // The recharge URL must carry the iccid from the device's extended info, with more query
        // parameters after the &.
        assertTrue(url, url.contains("recharge/home/index?iccid=${camera.device_info_extend!!.iccid}&"))
    }

    @Test
    fun lockedSimCardOffersADataPlan() {
        val camera = ownDevice("CAM4G01", "4G IPC")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The status value is passed through unchanged; the SIM page's unlock text should then
        // start PackagePaymentActivity.
        SkipActivityManage.startSIMCardStatusActivity(from, 3, camera)
        val sim = startNext()
        sim.findViewById<View>(R.id.sim_click_to_unlock_context).performClick()
        assertEquals(PackagePaymentActivity::class.java.name, shadowOf(sim).nextStartedActivity.component!!.className)
    }
}
