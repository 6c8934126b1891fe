/*
 * Checks the rules of HomeDeviceListAdapter's rows on MainActivity's Devices tab. Each test sets
 * device state in CloudStandIn, such as the online flag, a forced upgrade, alarm messages or
 * groups, before startMain, which waits until the expected number of rows is laid out. Rows are
 * then found by device id through rowView and read or clicked. Where a tap leads is read from the
 * next started intent, dialogs come from commonDialog, and the group popup is the application's
 * latest popup window.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.DeviceOtaActivity
import com.hs.devicepair.ui.HsDevicePairingActivity
import com.hs.http.LongSeHttp
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The rules of the Devices tab rows: state shown per device and where a tap leads in each state. */
class HomeDeviceListAdapterTest : HomeTestBase() {

    /**
     * Resolves strings from any of the R classes the rows use.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun onlineDevicesComeFirstAndOfflineOnesSayOffline() {
        bindDevice("IPC0001")
        bindDevice("IPC0002")
        CloudStandIn.setDeviceOnline("IPC0001", false)
        val main = startMain(2)
        // IPC0001 was bound first but is offline, so getData puts it after the online IPC0002.
        assertEquals(listOf("IPC0002", "IPC0001"), (deviceList(main).adapter as HomeDeviceListAdapter).getData().map { it.deviceId })
        assertEquals(string(com.hs.main.R.string.offline), rowView<TextView>(main, "IPC0001", R.id.deviceStatus).text.toString())
        // The defend icon is hidden on the offline row and shown on the online one.
        assertEquals(View.GONE, rowView<View>(main, "IPC0001", R.id.ivDefend).visibility)
        assertEquals(View.VISIBLE, rowView<View>(main, "IPC0002", R.id.ivDefend).visibility)
    }

    @Test
    fun offlineNvrOpensCloudPlayback() {
        bindDevice("NVR0001", "NVR", 2)
        CloudStandIn.setDeviceOnline("NVR0001", false)
        val main = startMain(1)
        rowView<View>(main, "NVR0001", R.id.previewIvContainer).performClick()
        val next = nextStarted()!!
        assertEquals(DevicePreviewActivity::class.java.name, next.component!!.className)
        // For an offline NVR the preview tap still opens DevicePreviewActivity, but with
        // key_function set to the cloud player.
        assertEquals("cloud_player_fragment", next.getStringExtra("key_function"))
    }

    @Test
    fun hubWithoutCamerasLeadsToAddingOne() {
        bindDevice("HUB0001", "HUB")
        val main = startMain(1)
        // A hub with no cameras shows the add-device text in its preview area, and tapping there
        // opens pairing.
        assertEquals(string(com.hs.http.R.string.hs_device_add_device), rowView<TextView>(main, "HUB0001", R.id.centerTv).text.toString())
        rowView<View>(main, "HUB0001", R.id.previewIvContainer).performClick()
        val next = nextStarted()!!
        assertEquals(HsDevicePairingActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun forcedUpgradeOfNvrOpensOtaPage() {
        bindDevice("NVR0001", "NVR", 2)
        CloudStandIn.requireUpgrade("NVR0001")
        val main = startMain(1)
        // On an NVR that must upgrade, the setting icon first asks in a common dialog; tv_right on
        // that dialog opens DeviceOtaActivity for the NVR.
        rowView<View>(main, "NVR0001", R.id.iconSetting).performClick()
        waitUntil("upgrade question") { commonDialog(main) != null }
        commonDialog(main)!!.click(R.id.tv_right)
        val next = nextStarted()!!
        assertEquals(DeviceOtaActivity::class.java.name, next.component!!.className)
        assertEquals("NVR0001", next.getStringExtra("device_id"))
    }

    @Test
    fun refusedArmingShowsCloudMessage() {
        bindDevice("IPC0001")
        val main = startMain(1)
        // The device is deleted on the cloud after the list was drawn, so its row is still there;
        // the arm tap reaches the cloud, and the dialog shows the cloud's refusal text.
        runBlocking { LongSeHttp.deleteDevice("IPC0001").await() } // removed meanwhile on another phone
        rowView<View>(main, "IPC0001", R.id.ivDefend).performClick()
        waitUntil("error dialog") { commonDialog(main) != null }
        assertNotNull(findText(commonDialog(main)!!.requireDialog().window!!.decorView, "The device does not exist or is not yours"))
    }

    @Test
    fun unreadAlarmMarksMessageIcon() {
        bindDevice("IPC0001")
        // The alarm is added before the list loads, and the wait polls until the message icon's
        // drawable was created from ic_message_income.
        CloudStandIn.addAlarmMessage("IPC0001", -1, 1)
        val main = startMain(1)
        waitUntil("unread mark") {
            shadowOf(rowView<ImageView>(main, "IPC0001", R.id.iconMessage).drawable).createdFromResId == R.drawable.ic_message_income
        }
    }

    @Test
    fun emptyGroupSaysNoDevice() {
        bindDevice("IPC0001")
        // Garage is created with no devices; once drawn, the popup has two rows, one of which
        // shows Garage.
        runBlocking { LongSeHttp.addDeviceGroup("Garage", emptyList()).await() }
        val main = startMain(1)
        main.findViewById<View>(R.id.tvDeviceGroup).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        waitUntil("group rows") { pop.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).childCount == 2 }
        clickText(pop.contentView, "Garage")
        waitUntil("no device text") { main.findViewById<View>(R.id.tvNoDevice).visibility == View.VISIBLE }
        // Choosing the empty group shows tvNoDevice while emptyView stays gone, so the two empty
        // states can be told apart.
        assertEquals(View.GONE, main.findViewById<View>(R.id.emptyView).visibility)
    }
}
