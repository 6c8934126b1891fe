/*
 * Tests the group manager against the cloud's group list, which cloudGroups reads and addGroup
 * writes directly, blocking on each call. openManager starts the main screen, opens the Devices
 * tab's group popup and taps its manage entry. It then checks that the started intent targets
 * HsDeviceGroupManageActivity and builds that activity from it. Each test drives the list or edit
 * page and waits until both the cloud and the list show the change, since saving goes through
 * asynchronous requests.
 */
package com.hs.main.device.group

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.hs.http.LongSeHttp
import com.hs.smart.bean.response.DeviceGroup
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Group management (route /main/devicegroup/manage), opened from the group menu of the Devices tab. */
class HsDeviceGroupManageActivityTest : HomeTestBase() {

    /**
     * Blocks on the cloud's group list. The !! fails the test if the reply carries no data.
     */
    private fun cloudGroups(): List<DeviceGroup> = runBlocking { LongSeHttp.getDeviceGroupList().await().data!! }

    private fun addGroup(name: String, vararg ids: String) = runBlocking { LongSeHttp.addDeviceGroup(name, ids.toList()).await() }

    /** Opens the group menu on the Devices tab and taps "manage". */
    private fun openManager(devices: Int): HsDeviceGroupManageActivity {
        val main = startMain(devices)
        main.findViewById<View>(R.id.tvDeviceGroup).performClick()
        // The group menu is a popup window, so its entry is found in the application's latest
        // popup rather than in the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvManage).performClick()
        // The manage tap only starts an intent; the activity is built from it by hand below.
        val intent = nextStarted()!!
        assertEquals(HsDeviceGroupManageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HsDeviceGroupManageActivity::class.java, intent).setup().get()
    }

    private fun groupList(activity: HsDeviceGroupManageActivity): RecyclerView = activity.findViewById(R.id.recyclerView)

    @Test
    fun createsGroupWithChosenDevice() {
        bindDevice("IPC0001")
        bindDevice("IPC0002")
        val activity = openManager(2)
        activity.findViewById<View>(R.id.btnAddGroup).performClick()
        waitUntil("edit page") { activity.findViewById<EditText?>(R.id.etNickName) != null }
        activity.findViewById<EditText>(R.id.etNickName).setText("Garden")
        val devices = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until both bound devices are shown as choices.
        waitUntil("devices to choose") { devices.childCount == 2 }
        // Rows show the device name with a space, while the cloud stores the id without one.
        val box = rowWithText(devices, "IPC 0002").findViewById<CheckBox>(R.id.checkbox)
        // The box is marked pressed as well as clicked, as it would be under a real touch.
        box.isPressed = true
        box.performClick()
        activity.findViewById<View>(R.id.btnSave).performClick()
        // The new group must hold exactly the one chosen device.
        waitUntil("group on cloud") { cloudGroups().any { it.cate_name == "Garden" && it.device_ids == listOf("IPC0002") } }
        // Saving returns to the group list, which now has one row.
        waitUntil("back on the list") { groupList(activity).childCount == 1 }
    }

    @Test
    fun groupNameInUseIsRefusedWithCloudMessage() {
        bindDevice("IPC0001")
        addGroup("Garden", "IPC0001")
        val activity = openManager(1)
        activity.findViewById<View>(R.id.btnAddGroup).performClick()
        waitUntil("edit page") { activity.findViewById<EditText?>(R.id.etNickName) != null }
        activity.findViewById<EditText>(R.id.etNickName).setText("Garden")
        activity.findViewById<View>(R.id.btnSave).performClick()
        waitUntil("refusal shown") {
            commonDialog(activity)?.dialog?.window?.decorView?.let { findText(it, "A group with this name already exists") } != null
        }
        // The refused name adds no second group.
        assertEquals(1, cloudGroups().size)
    }

    @Test
    fun renamesGroup() {
        bindDevice("IPC0001")
        addGroup("Garden", "IPC0001")
        val activity = openManager(1)
        waitUntil("group row") { groupList(activity).childCount == 1 }
        rowWithText(groupList(activity), "Garden").performClick()
        // The edit page is ready only once it shows the existing name.
        waitUntil("edit page") { activity.findViewById<EditText?>(R.id.etNickName)?.text?.toString() == "Garden" }
        activity.findViewById<EditText>(R.id.etNickName).setText("Backyard")
        activity.findViewById<View>(R.id.btnSave).performClick()
        waitUntil("renamed on cloud") { cloudGroups().single().cate_name == "Backyard" }
    }

    @Test
    fun deletesGroupAfterConfirming() {
        bindDevice("IPC0001")
        addGroup("Garden", "IPC0001")
        val activity = openManager(1)
        waitUntil("group row") { groupList(activity).childCount == 1 }
        // Delete buttons appear only in edit mode, which is entered through the menu.
        shadowOf(activity).clickMenuItem(R.id.menu_edit_mode)
        // Runs the main looper so the rows rebind in edit mode before one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = groupList(activity).getChildAt(0)
        (groupList(activity).getChildViewHolder(row) as HsDeviceGroupListAdapter.HsDeviceListViewHolder).binding.btnDelete.performClick()
        waitUntil("confirm dialog") { commonDialog(activity) != null }
        // tv_right confirms the dialog.
        commonDialog(activity)!!.click(R.id.tv_right)
        waitUntil("deleted on cloud") { cloudGroups().isEmpty() }
        waitUntil("list empty") { activity.findViewById<View>(R.id.tvGroupListEmpty).visibility == View.VISIBLE }
    }

    @Test
    fun dragReordersGroupsAndSaveSendsOrder() {
        bindDevice("IPC0001")
        addGroup("Garden", "IPC0001")
        addGroup("Hall", "IPC0001")
        val activity = openManager(1)
        val list = groupList(activity)
        waitUntil("group rows") { list.childCount == 2 }
        shadowOf(activity).clickMenuItem(R.id.menu_edit_mode)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // what ItemTouchHelper reports while the user drags the first row onto the second
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // ItemTouchHelper keeps its callback in a private field, so reflection is used to reach it
        // and report a move without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Reports the first row moved onto the second, as a drag would. A missing holder fails the
        // test here through !!.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        // Saving sends the swapped order, so the cloud lists Hall before Garden.
        waitUntil("new order on cloud") { cloudGroups().map { it.cate_name } == listOf("Hall", "Garden") }
    }
}
