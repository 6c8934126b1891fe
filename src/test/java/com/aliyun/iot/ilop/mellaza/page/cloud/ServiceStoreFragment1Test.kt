/*
 * Hosts ServiceStoreFragment1 in a bare FragmentActivity with one bound camera in DeviceCaches. It
 * then checks that a tap on the camera opens its cloud service, and that a failed pull-to-refresh
 * still ends and keeps the list. storeListingACamera runs first in each test: it signs in, binds
 * the camera, fills the cache and waits for the list.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.view.MotionEvent
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.http.LongSeHttp
import com.hs.smart.util.DeviceCaches
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The service store's device list (no activity hosts the fragment in this tree: a plain one does here). */
class ServiceStoreFragment1Test : AppTest() {

    /** The store, in a plain host, once it lists the signed-in user's one camera. */
    private fun storeListingACamera(): FragmentActivity {
        val userId = signIn().userId!!
        CloudStandIn.addDevice("CAM0001", "IPC", 0)
        CloudStandIn.deviceBinds("CAM0001", userId, "token")
        // The fetched list goes into DeviceCaches before the fragment is added; the wait below
        // expects exactly one group.
        DeviceCaches.getInstance().updateDeviceList(runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!! })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ServiceStoreFragment1()).commitNow()
        val list = host.findViewById<ExpandableListView>(R.id.expand_view)
        waitUntil("the camera listed") { list.expandableListAdapter?.groupCount == 1 }
        return host
    }

    @Test
    fun ownCameraOpensItsCloudService() {
        val host = storeListingACamera()
        val list = host.findViewById<ExpandableListView>(R.id.expand_view)
        // Clicks flat position 0 with no view; with the groups collapsed, the list treats it as a
        // tap on the first group.
        list.performItemClick(null, 0, 0)
        assertEquals(CloudServiceActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun pullToRefreshEndsWhenTheListCannotBeFetched() {
        val host = storeListingACamera()
        val list = host.findViewById<ExpandableListView>(R.id.expand_view)
        // Points the cloud address at port 1 on the local host, where the refresh's request cannot
        // connect.
        System.setProperty(CloudStandIn.PROPERTY, "http://127.0.0.1:1/") // the network is down
        val refresh = host.findViewById<SmartRefreshLayout>(R.id.refresh_rl)
        // A press at y=10 dragged to y=600 pulls the header down 590 pixels, far enough to start a
        // refresh on release.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)
            .forEach { (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        val header = refresh.getChildAt(0) as TextView
        assertEquals(ClassicsHeader.REFRESH_HEADER_REFRESHING, header.text.toString())
        waitUntil("the refresh ended") { header.text.toString() == ClassicsHeader.REFRESH_HEADER_FINISH }
        // The failed fetch leaves the one camera listed.
        assertEquals(1, list.expandableListAdapter.groupCount)
    }
}
