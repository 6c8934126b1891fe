package com.aliyun.iot.ilop.mellaza.page.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListActivity
import com.hs.smart.bean.HsRecentlyDeviceAlertMessage
import com.hs.smart.bean.HsRecentlyDeviceAlertMessageInfo
import com.xc.lvision.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import standin.cloud.CloudStandIn

/** The Messages tab (HomeMessageFragment): each device's latest alarm, a dot while unread, a row opens its messages. */
class HomeMessageFragmentTest : HomeTestBase() {

    private fun rows(main: android.app.Activity): RecyclerView = main.findViewById(R.id.recycler_view)

    @Test
    fun showsLatestAlarmAndOpensDeviceMessages() {
        bindDevice("IPC0001")
        CloudStandIn.addAlarmMessage("IPC0001", -1, 1)
        val main = startMain(1, tab = 1)
        elapse(100) // MainFragment turns to the asked tab 100 ms after it starts
        waitUntil("latest alarm") { rows(main).childCount == 1 && rows(main).getChildAt(0).findViewById<TextView>(R.id.tvEventType).text.toString() == "Motion detection" }
        val row = rows(main).getChildAt(0)
        assertEquals("IPC 0001", row.findViewById<TextView>(R.id.tvDeviceName).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivHasNewMessage).visibility)
        row.performClick()
        val next = nextStarted()!!
        assertEquals(DeviceMessageListActivity::class.java.name, next.component!!.className)
        assertEquals("IPC0001", next.getStringExtra("device_id"))
    }

    /** Opening the device's messages clears its dot; a push (a new alarm without details) sets it and fetches the alarm. */
    @Test
    fun dotFollowsOpenedMessagesAndPushes() {
        bindDevice("IPC0001")
        CloudStandIn.addAlarmMessage("IPC0001", -1, 1)
        val main = startMain(1, tab = 1)
        elapse(100) // MainFragment turns to the asked tab 100 ms after it starts
        val dot = { rows(main).getChildAt(0)?.findViewById<View>(R.id.ivHasNewMessage)?.visibility }
        waitUntil("dot") { dot() == View.VISIBLE }
        rows(main).getChildAt(0).performClick()
        Robolectric.buildActivity(DeviceMessageListActivity::class.java, nextStarted()).setup()
        waitUntil("dot cleared") { dot() == View.GONE }
        CloudStandIn.addAlarmMessage("IPC0001", -1, 4)
        EventBus.getDefault().post(HsRecentlyDeviceAlertMessage().also {
            it.device_id = "IPC0001"
            it.alarm_info = HsRecentlyDeviceAlertMessageInfo().also { info -> info.have_new_message = 1 }
        })
        waitUntil("dot again") { dot() == View.VISIBLE }
    }

    @Test
    fun noDevicesShowsAddDevicePrompt() {
        val main = startMain(0, tab = 1)
        elapse(100)
        waitUntil("empty prompt") { main.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }
}
