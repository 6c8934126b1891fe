/*
 * Exercises HomeFragmentV2's Devices tab inside MainActivity through HomeTestBase. Devices are
 * bound in CloudStandIn before startMain waits for their rows. Each test then taps one control of
 * a row found by device id and checks the intent captured by nextStarted, a toast, a popup, a
 * common dialog, or state held by DeviceCaches or StandInPlatform. Cloud changes made after the
 * list is drawn show up only after pullToRefresh, which calls the refresh layout's listener
 * directly. The two guide tests set the "user_guide" preference to false before MainActivity
 * starts so HsDialogGuide1 shows, and tests that need no device use startMain(0).
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRDeviceSettingActivity
import com.hs.devicepair.ui.HsDevicePairingActivity
import com.hs.http.LongSeHttp
import com.hs.main.share.HsDeviceShareManagerActivity
import com.hs.smart.dialog.HsDialogGuide1
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.SPUtils
import com.xc.lvision.R
import com.xc.lvision.vip.ui.HsCloudServiceActivity
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/** The Devices tab (HomeFragmentV2, HomeDeviceListAdapter): the list from the cloud and each device's actions. */
class HomeFragmentV2Test : HomeTestBase() {

    /**
     * Resolves strings from any of the R classes the rows and toasts use.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun listsBoundDevicesAndPullRefreshAddsNewOne() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // The row shows the device's listed name, which differs from its id.
        assertEquals("IPC 0001", rowView<TextView>(activity, "IPC0001", R.id.deviceName).text.toString())
        // This device is bound after the list was drawn, so it appears only after the refresh
        // below.
        bindDevice("IPC0002")
        pullToRefresh(refreshLayoutOf(deviceList(activity)))
        waitUntil("second device") { deviceList(activity).adapter!!.itemCount == 2 }
    }

    @Test
    fun sortButtonSwitchesBetweenListAndGrid() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // Each tap toggles the layout manager. The second check rules out GridLayoutManager on its
        // own, because GridLayoutManager is a subclass of LinearLayoutManager and would pass the
        // second test too.
        activity.findViewById<View>(R.id.sortModeBtn).performClick()
        assertTrue(deviceList(activity).layoutManager is GridLayoutManager)
        activity.findViewById<View>(R.id.sortModeBtn).performClick()
        assertTrue(deviceList(activity).layoutManager !is GridLayoutManager && deviceList(activity).layoutManager is LinearLayoutManager)
    }

    /** A plain camera comes with its one channel (itself), so its preview opens the live view as an NVR's does. */
    @Test
    fun previewOpensLiveViewOfCamera() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // The tap goes to the row's preview area; the intent must name the camera's own id.
        rowView<View>(activity, "IPC0001", R.id.previewIvContainer).performClick()
        val next = nextStarted()!!
        assertEquals(DevicePreviewActivity::class.java.name, next.component!!.className)
        assertEquals("IPC0001", next.getStringExtra("device_id"))
    }

    @Test
    fun messageIconOpensMessageList() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // The message icon opens that device's message list.
        rowView<View>(activity, "IPC0001", R.id.iconMessage).performClick()
        val next = nextStarted()!!
        assertEquals(DeviceMessageListActivity::class.java.name, next.component!!.className)
        assertEquals("IPC0001", next.getStringExtra("device_id"))
    }

    /** The plans are offered for the camera whose cloud icon was tapped, not the account's first camera. */
    @Test
    fun cloudIconOpensCloudPlansOfThatCamera() {
        bindDevice("IPC0001")
        bindDevice("IPC0002")
        // Both rows must be laid out before rowView can find the second one.
        val activity = startMain(2)
        rowView<View>(activity, "IPC0002", R.id.iconCloud).performClick()
        val next = nextStarted()!!
        assertEquals(HsCloudServiceActivity::class.java.name, next.component!!.className)
        // The intent is built into the real activity so its page shows which camera it names; the
        // class name alone would not show that.
        val plans = Robolectric.buildActivity(HsCloudServiceActivity::class.java, next).setup().get()
        // ?. keeps the wait going while the name view is missing or not filled in yet.
        waitUntil("plans of IPC 0002") { plans.findViewById<TextView>(com.xc.lvision.vip.R.id.cloudDeviceName)?.text?.toString() == "IPC 0002" }
    }

    @Test
    fun defendIconDisarmsDeviceOnCloud() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // The success toast comes first; the cache is updated only by the refresh that follows.
        rowView<View>(activity, "IPC0001", R.id.ivDefend).performClick()
        waitUntil("disarmed toast") { ShadowToast.getTextOfLatestToast() == string(com.hs.http.R.string.hs_disarmed_success) }
        pullToRefresh(refreshLayoutOf(deviceList(activity)))
        waitUntil("cloud reports disarmed") {
            // armingEnable of 0 in the cached shadow is how the cloud's disarmed state is seen
            // after the refresh; ?. keeps polling until the bean and its shadow exist.
            DeviceCaches.getInstance().getDeviceBeanByDeviceId("IPC0001")?.shadow?.surveillanceSetup?.armingEnable == 0
        }
    }

    @Test
    fun settingIconOpensNvrSettings() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = startMain(1)
        // For an NVR the setting icon opens NVRDeviceSettingActivity with the NVR's id.
        rowView<View>(activity, "NVR0001", R.id.iconSetting).performClick()
        val next = nextStarted()!!
        assertEquals(NVRDeviceSettingActivity::class.java.name, next.component!!.className)
        assertEquals("NVR0001", next.getStringExtra("device_id"))
    }

    @Test
    fun shareIconOpensDeviceSharing() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // The share icon opens device sharing for that row's device.
        rowView<View>(activity, "IPC0001", R.id.iconShare).performClick()
        val next = nextStarted()!!
        assertEquals(HsDeviceShareManagerActivity::class.java.name, next.component!!.className)
        assertEquals("IPC0001", next.getStringExtra("device_id"))
    }

    /** The adapter keeps the help link hidden; its listener still opens the offline help page. */
    @Test
    fun helpLinkOpensOfflineHelpPage() {
        bindDevice("IPC0001")
        val activity = startMain(1)
        // performClick reaches the listener whatever the view's visibility; only the URL's path
        // and language parameter are checked.
        rowView<View>(activity, "IPC0001", R.id.tvHelp).performClick()
        val next = nextStarted()!!
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("kurl_c")!!.contains("device-offline-help?language="))
    }

    /** A sleeping camera shows the wake-up button; tapping it wakes the camera through the platform and its row shows it awake. */
    @Test
    fun wakeUpButtonWakesSleepingCamera() {
        bindDevice("IPC0001")
        // The camera sleeps before the list loads, so the first rows already show the sleep text
        // and the wake-up button.
        CloudStandIn.setDeviceSleeping("IPC0001", true)
        val activity = startMain(1)
        assertEquals(string(com.hs.http.R.string.addx_camera_sleep), rowView<TextView>(activity, "IPC0001", R.id.centerTv).text.toString())
        val wakeup = rowView<View>(activity, "IPC0001", R.id.wakeupBtn)
        assertEquals(View.VISIBLE, wakeup.visibility)
        wakeup.performClick()
        // The row is looked up again on each poll, because the updated row may be bound to another
        // view.
        waitUntil("camera awake") { rowView<View>(activity, "IPC0001", R.id.wakeupBtn).visibility == View.GONE }
    }

    @Test
    fun forcedUpgradeAsksThenShowsUpgradePopAndStartsDeviceUpgrade() {
        bindDevice("IPC0001")
        CloudStandIn.requireUpgrade("IPC0001")
        val activity = startMain(1)
        // With a forced upgrade, the preview tap asks first instead of opening the preview;
        // tv_right accepts.
        rowView<View>(activity, "IPC0001", R.id.previewIvContainer).performClick()
        waitUntil("upgrade question") { commonDialog(activity) != null }
        commonDialog(activity)!!.click(R.id.tv_right)
        waitUntil("upgrade pop") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // Scans every request StandInPlatform recorded for one containing the online-update path.
        waitUntil("device told to upgrade") { StandInPlatform.getRequests().any { it.contains("/api/system/online-update") } }
    }

    @Test
    fun groupPopShowsOnlyDevicesOfChosenGroup() {
        bindDevice("IPC0001")
        bindDevice("IPC0002")
        // Garden holds only IPC0002, so choosing it should narrow the list to that one device.
        runBlocking { LongSeHttp.addDeviceGroup("Garden", listOf("IPC0002")).await() }
        val activity = startMain(2)
        activity.findViewById<View>(R.id.tvDeviceGroup).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Waits until the popup's list has drawn both of its rows, one of which shows Garden.
        waitUntil("group rows") { (pop.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)).childCount == 2 }
        clickText(pop.contentView, "Garden")
        waitUntil("filtered list") { deviceList(activity).adapter!!.itemCount == 1 }
        assertEquals("IPC0002", (deviceList(activity).adapter as HomeDeviceListAdapter).getData()[0].deviceId)
        assertEquals("Garden", activity.findViewById<TextView>(R.id.tvDeviceGroup).text.toString())
    }

    @Test
    fun firstStartGuideLeadsToPairing() {
        // With user_guide false the guide dialog shows at start; no device is bound, so startMain
        // waits for zero rows.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_guide", false) // a fresh install
        val activity = startMain(0)
        val guide = fragment(activity, HsDialogGuide1::class.java)!!
        // The guide's next button opens pairing straight away.
        guide.requireView().findViewById<View>(R.id.guide_next_btn).performClick()
        assertEquals(HsDevicePairingActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** The guide's screen is recreated (say, rotated): the guide, which came with its step and listener, closes. */
    @Test
    fun firstStartGuideClosesWhenTheScreenIsRecreated() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_guide", false) // a fresh install
        // Built with its controller kept, not through startMain, so the same activity can be
        // recreated.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.KEY_PAGE_INDEX, 0)).setup()
        waitUntil("guide") { fragment(main.get(), HsDialogGuide1::class.java) != null }
        elapse(200) // the main screen has styled its start tab
        main.recreate()
        waitUntil { true }
        // After recreation no added HsDialogGuide1 is left at any depth of the fragments.
        assertNull(fragment(main.get(), HsDialogGuide1::class.java))
    }

    @Test
    fun addButtonOpensPairing() {
        val activity = startMain(0)
        // The add button opens pairing even when the account has no devices.
        activity.findViewById<View>(R.id.addDeviceBtn).performClick()
        assertEquals(HsDevicePairingActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
