/*
 * Drives the smart hub page the way a user reaches it. A hub is bound and two cameras are attached
 * to it through LongSeHttp. The main screen is started with startMain(1), and the hub row's
 * settings icon starts the intent that is then built into a HsSmartHubManagerActivity. openHub
 * does this set-up and waits until both camera rows are drawn, so every test that calls it starts
 * with CAM0001 and CAM0002 listed. Each test then taps a row, a text action, a menu item or a
 * delete icon, and checks the next started intent or the hub's remaining cameras on the cloud. The
 * offline case builds its hub page itself and binds no cameras.
 */
package com.aliyun.iot.ilop.mellaza.page.home.smarthub

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListActivity
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.hs.devicepair.ui.HsDevicePairingActivity
import com.hs.http.LongSeHttp
import com.hs.main.share.HsDeviceShareManagerActivity
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The smart hub home (route /smarthub/home), opened with the settings icon of a hub on the Devices tab. */
class HsSmartHubManagerActivityTest : HomeTestBase() {

    /** A hub with two cameras bound to it, then the hub home opened from the Devices tab. */
    private fun openHub(): HsSmartHubManagerActivity {
        // The hub is bound first so the cameras have a hub to attach to, and the camera binding is
        // awaited with runBlocking so it has finished before the main screen starts.
        bindDevice("HUB0001", "HUB")
        runBlocking { LongSeHttp.bindSmartHubIpcRemote("HUB0001", listOf("CAM0001", "CAM0002")).await() }
        val main = startMain(1)
        rowView<View>(main, "HUB0001", R.id.iconSetting).performClick()
        // nextStarted gives the intent the settings click started; after checking its target, the
        // page is built from that same intent so its extras reach the page.
        val intent = nextStarted()!!
        assertEquals(HsSmartHubManagerActivity::class.java.name, intent.component!!.className)
        val hub = Robolectric.buildActivity(HsSmartHubManagerActivity::class.java, intent).setup().get()
        // The list fills after a reply, so the test polls until exactly two rows exist, one for
        // each bound camera.
        waitUntil("cameras listed") { cameras(hub).childCount == 2 }
        return hub
    }

    private fun cameras(hub: HsSmartHubManagerActivity): RecyclerView = hub.findViewById(R.id.device_recycler_view)

    /**
     * Takes the row that rowWithText picks for the name and casts its holder, so tests can reach
     * the holder's binding views such as ivDelete.
     */
    private fun camera(hub: HsSmartHubManagerActivity, name: String) =
        cameras(hub).getChildViewHolder(rowWithText(cameras(hub), name)) as HsSmartHubIpcListAdapter.HsSmartHubIpcListViewHolder

    @Test
    fun cameraOpensItsLiveView() {
        // signed in on the sign-in screen, which also logs in to the device platform (the hub page needs that login)
        val login = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_account).setText("user@example.com")
        login.findViewById<EditText>(R.id.et_login_password).setText("Secret123")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil("platform login") { PlatformManager.getInstance().isLogin }
        // Takes the intent the sign-in screen started, so the next nextStarted call inside openHub
        // sees the hub page's intent instead.
        nextStarted()
        val hub = openHub()
        camera(hub, "Camera 0002").itemView.performClick()
        // Each poll takes the next started intent and passes only when it opens
        // DevicePreviewActivity with device_id CAM0002; the tapped row was Camera 0002, so the id
        // must match that row.
        waitUntil("live view") { nextStarted()?.let { it.component!!.className == DevicePreviewActivity::class.java.name && it.getStringExtra("device_id") == "CAM0002" } == true }
    }

    @Test
    fun offlineHubSaysOfflineAndOffersNoAdding() {
        bindDevice("HUB0001", "HUB")
        // The hub is marked offline before the main screen starts, so the page opened from its row
        // meets the offline state from its first load.
        CloudStandIn.setDeviceOnline("HUB0001", false)
        val main = startMain(1)
        rowView<View>(main, "HUB0001", R.id.iconSetting).performClick()
        val hub = Robolectric.buildActivity(HsSmartHubManagerActivity::class.java, nextStarted()).setup().get()
        assertEquals(hub.getString(com.hs.http.R.string.hs_common_offline), hub.findViewById<TextView>(R.id.tv_device_status).text.toString())
        // With the hub offline no menu item is visible, so the menu_add_ipc entry that
        // addCameraOpensHubPairing taps is not offered.
        assertFalse(shadowOf(hub).optionsMenu.hasVisibleItems())
    }

    @Test
    fun messagesOpenHubMessageList() {
        val hub = openHub()
        hub.findViewById<View>(R.id.tv_message).performClick()
        val next = nextStarted()!!
        assertEquals(DeviceMessageListActivity::class.java.name, next.component!!.className)
        // The message list is opened for the hub's own id, not for one of its cameras.
        assertEquals("HUB0001", next.getStringExtra("device_id"))
    }

    @Test
    fun shareOpensHubSharing() {
        val hub = openHub()
        hub.findViewById<View>(R.id.tv_share).performClick()
        val next = nextStarted()!!
        assertEquals(HsDeviceShareManagerActivity::class.java.name, next.component!!.className)
        assertEquals("HUB0001", next.getStringExtra("device_id"))
    }

    @Test
    fun settingOpensHubSettings() {
        val hub = openHub()
        hub.findViewById<View>(R.id.tv_setting).performClick()
        val next = nextStarted()!!
        assertEquals("HUB0001", next.getStringExtra("device_id"))
        assertEquals("com.xc.sv360.devicesetting.DeviceSettingsActivity", next.component!!.className)
    }

    @Test
    fun addCameraOpensHubPairing() {
        // The camera permission is granted before the page opens, so the add action runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val hub = openHub()
        assertTrue(shadowOf(hub).optionsMenu.findItem(R.id.menu_add_ipc).isVisible)
        shadowOf(hub).clickMenuItem(R.id.menu_add_ipc)
        val next = nextStarted()!!
        assertEquals(HsDevicePairingActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun deletesCameraFromHubAfterConfirming() {
        val hub = openHub()
        // Tapping tv_edit first, then Camera 0001's delete icon, is the order that raises the
        // confirm dialog waited on below.
        hub.findViewById<View>(R.id.tv_edit).performClick()
        camera(hub, "Camera 0001").binding.ivDelete.performClick()
        waitUntil("confirm dialog") { commonDialog(hub) != null }
        // tv_right confirms; after it, the list must shrink from two rows to one.
        commonDialog(hub)!!.click(R.id.tv_right)
        waitUntil("camera removed") { cameras(hub).childCount == 1 }
        // The hub's channel list is read back from the cloud, so the check covers the server as
        // well as the view: only CAM0002 is left.
        val left = runBlocking { LongSeHttp.getHubIpcList(listOf("HUB0001")).await().data!!.first().channel_list!! }
        assertEquals(listOf("CAM0002"), left.map { it.deviceId })
    }
}
