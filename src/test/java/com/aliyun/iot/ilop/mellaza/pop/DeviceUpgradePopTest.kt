package com.aliyun.iot.ilop.mellaza.pop

import android.view.View
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/** The upgrade pop of the Devices tab (a forced upgrade of a camera): the device's progress decides how it ends. */
class DeviceUpgradePopTest : HomeTestBase() {

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun pop() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** A camera the cloud requires to upgrade, its upgrade asked for and confirmed on the Devices tab. */
    private fun confirmUpgrade(): MainActivity {
        bindDevice("IPC0001")
        CloudStandIn.requireUpgrade("IPC0001")
        val main = startMain(1)
        rowView<View>(main, "IPC0001", R.id.previewIvContainer).performClick()
        waitUntil("upgrade question") { commonDialog(main) != null }
        commonDialog(main)!!.click(R.id.tv_right)
        waitUntil("upgrade pop") { pop()?.isShowing == true }
        return main
    }

    @Test
    fun finishedUpgradeClosesPopAndSaysSo() {
        confirmUpgrade()
        // the app polls the device's progress; the device reports it done (100)
        waitUntil("progress asked") { StandInPlatform.getRequests().any { it.contains("upgrade-process") } }
        // success is shown 2 s after the 100, and the pop closes a minute later while the device restarts
        waitUntil("success told") {
            elapse(1_000)
            ShadowToast.getTextOfLatestToast() == string(com.hs.http.R.string.device_setting_version_update_success)
        }
        waitUntil("pop closed") { pop()?.isShowing == false }
    }

    @Test
    fun deviceUnreachableEndsInFailure() {
        bindDevice("IPC0001")
        CloudStandIn.requireUpgrade("IPC0001")
        StandInPlatform.setOnline("IPC0001", false) // the cloud still lists it online
        val main = startMain(1)
        rowView<View>(main, "IPC0001", R.id.previewIvContainer).performClick()
        waitUntil("upgrade question") { commonDialog(main) != null }
        commonDialog(main)!!.click(R.id.tv_right)
        waitUntil("failure dialog") {
            commonDialog(main)?.dialog?.window?.decorView?.let { findText(it, string(com.hs.http.R.string.device_setting_version_update_failed)) } != null
        }
        waitUntil("pop closed") { pop()?.isShowing == false }
    }
}
