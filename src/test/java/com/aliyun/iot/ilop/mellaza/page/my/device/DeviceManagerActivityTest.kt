/*
 * Checks that the device management list opens a device's live view. One device is bound and the
 * list is started through SkipActivityManage from the main screen. A click on the device row must
 * then start DevicePreviewActivity carrying that device's id.
 */
package com.aliyun.iot.ilop.mellaza.page.my.device

import android.widget.ExpandableListView
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The older device management list (SkipActivityManage.startDeviceManagerActivity, no caller): a device opens its live view. */
class DeviceManagerActivityTest : HomeTestBase() {

    @Test
    fun deviceOpensLiveView() {
        bindDevice("IPC0001")
        val main = startMain(1)
        SkipActivityManage.startDeviceManagerActivity(main)
        // The list screen is built from the intent the helper started, so the extras the app put
        // on it reach the activity.
        val activity = Robolectric.buildActivity(DeviceManagerActivity::class.java, nextStarted()).setup().get()
        val list = activity.findViewById<ExpandableListView>(R.id.expand_view)
        // Rows only appear once the device list has loaded, so the test waits for the single row
        // before clicking it.
        waitUntil("device row") { list.childCount == 1 }
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        val next = nextStarted()!!
        assertEquals(DevicePreviewActivity::class.java.name, next.component!!.className)
        assertEquals("IPC0001", next.getStringExtra("device_id"))
    }
}
