/*
 * Navigates MainActivity's nav controller to childDeviceListFragment, passing the cached NVR bean
 * under "device". It waits for the list to show both channels, taps the second channel's preview,
 * and checks that DevicePreviewActivity starts with that channel's uniqueId as device_id.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The channels of an NVR or hub (ChildDeviceListFragment, no caller in the code; hosted in MainActivity's graph). */
class ChildDeviceListFragmentTest : HomeTestBase() {

    @Test
    fun channelOpensItsLiveView() {
        bindDevice("NVR0001", "NVR", 2)
        val main = startMain(1)
        Navigation.findNavController(main, R.id.nav_host_fragment)
            .navigate(R.id.childDeviceListFragment, bundleOf("device" to DeviceCaches.getInstance().getDeviceBeanByDeviceId("NVR0001")))
        // A lambda, so each poll looks the fragment up again; it gives null until the fragment is
        // added and has a view.
        val page = { fragment(main, ChildDeviceListFragment::class.java)?.view }
        waitUntil("channels") { page()?.findViewById<RecyclerView>(R.id.deviceRecyclerView)?.childCount == 2 }
        val channels = page()!!.findViewById<RecyclerView>(R.id.deviceRecyclerView)
        channels.getChildAt(1).findViewById<View>(R.id.previewIvContainer).performClick()
        val next = nextStarted()!!
        assertEquals(DevicePreviewActivity::class.java.name, next.component!!.className)
        // Index 1 of the bean's deviceList matches the row tapped, child 1 of the list.
        assertEquals(DeviceCaches.getInstance().getDeviceBeanByDeviceId("NVR0001")!!.deviceList[1].uniqueId, next.getStringExtra("device_id"))
    }
}
