/*
 * Tests PackageListActivity by opening it directly. A user is signed in, and a 4G camera with no
 * channels is added and bound in CloudStandIn. The device list fetched through LongSeHttp then
 * yields that camera, and PackageListActivity.start is called from a blank activity so the intent
 * it builds can be captured and used to build the real activity. Both tests wait for the empty
 * message; the second also drags each tab's refresh layout upward and checks that the tabs stay
 * empty.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.packageList

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.http.LongSeHttp
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** A device's 4G data packages, available and used up (no screen opens it: started as its start() does). */
class PackageListActivityTest : AppTest() {

    /**
     * single() throws unless the account lists exactly one device, so this camera must be the only
     * one bound.
     */
    private fun openForACameraWithoutPackages(): PackageListActivity {
        val userId = signIn().userId!!
        CloudStandIn.addDevice("CAM4G01", "4G IPC", 0)
        CloudStandIn.deviceBinds("CAM4G01", userId, "token")
        val camera = runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!!.single() }
        // This plain Activity exists only to call start; its shadow's nextStartedActivity is the
        // intent start produced, and that intent builds PackageListActivity.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PackageListActivity.start(from, camera)
        val a = Robolectric.buildActivity(PackageListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        return a
    }

    @Test
    fun deviceWithoutDataPackagesShowsEmptyTabs() {
        val a = openForACameraWithoutPackages()
        // Two pages, one per tab: available and used-up packages.
        assertEquals(2, a.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        waitUntil("no available package") { a.findViewById<View>(R.id.no_message_ll)?.visibility == View.VISIBLE }
    }

    @Test
    fun pullingUpOnEmptyTabsKeepsThemEmpty() {
        val a = openForACameraWithoutPackages()
        waitUntil("no available package") { a.findViewById<View>(R.id.no_message_ll)?.visibility == View.VISIBLE }
        // Keeps only the two tab fragments, because the fragment manager may hold other fragments
        // too.
        val tabs = a.supportFragmentManager.fragments.filter { it is PackageListAvailableFragment || it is PackageListUnavailableFragment }
        assertEquals(2, tabs.size)
        for (tab in tabs) { // the finger drags the list up past the footer and lets go
            val t = SystemClock.uptimeMillis()
            // Each gesture starts with a down at y 400, moves to 350 and then to 0, and lifts at
            // 0, all at x 10 with one timestamp t, so the list is dragged 400 px upward.
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f))
                // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; the
                // event goes to refresh_rl as a real touch would.
                tab.requireView().findViewById<View>(R.id.refresh_rl).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        }
        // Polls so any load started by the drag can finish before both tabs are checked for
        // no_message_ll.
        waitUntil("still no package") { tabs.all { it.requireView().findViewById<View>(R.id.no_message_ll).visibility == View.VISIBLE } }
    }
}
