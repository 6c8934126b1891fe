/*
 * Tests MainActivity as a whole: its three tabs, the route that opens it on a named tab, push
 * extras that navigate to a message detail, the app-update pop, the double-back exit and the
 * expired-session event. Most tests sign in first and then start main. Timing is driven by idling
 * the main looper, sometimes for a set span so delayed posts can run. Update checks depend on the
 * version set through CloudStandIn.releaseAppVersion.
 */
package com.aliyun.iot.ilop.mellaza.page.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.google.android.material.tabs.TabLayout
import com.hs.smart.bean.EventResult
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.time.Duration

/** The main shell: three tabs, the push's message detail, the daily update check, double back to exit. */
class MainActivityTest : AccountTestBase() {

    private fun pager(main: MainActivity) = main.findViewById<ViewPager>(R.id.view_pager)
    private fun tabs(main: MainActivity) = main.findViewById<TabLayout>(R.id.tab_layout)

    /** Replies still on their way (update check, lists) reach the screens now, not during the next test's set-up. */
    @After
    fun repliesHandled() = waitUntil("replies") { com.hs.http.LongSeNetClient.getOkHttpClient().dispatcher().runningCallsCount() == 0 }

    @Test
    fun threeTabsDevicesMessagesMineAndTappingOneShowsIt() {
        signInThroughApp()
        val main = startMain()
        // Each tab's title sits in its custom view's tab_tv, so titles are read from there rather
        // than from the tab's own text.
        val titles = (0..2).map { tabs(main).getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_tv).text.toString() }
        assertEquals(listOf(string(com.hs.main.R.string.camera), string(com.hs.http.R.string.home_item_message), string(com.hs.main.R.string.mine)), titles)
        // Idling 200 ms lets delayed set-up posts run before a tab is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        tabs(main).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager(main).currentItem)
        // The ll_setting view being shown confirms that page 2 is actually on screen, not just
        // selected.
        assertTrue(main.findViewById<View>(R.id.ll_setting).isShown)
    }

    @Test
    fun routeOpensMainOnTheTabTheIntentNames() {
        // Only the started intent's target is checked here; main itself is then started with
        // startMain(1).
        ActivityJumpUtil.startMainActivity()
        val next = nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        signInThroughApp()
        val main = startMain(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The pager ends on index 1, the tab that was asked for.
        assertEquals(1, pager(main).currentItem)
    }

    /**
     * The push names a message the device has since deleted, so the detail loads nothing: a message that loads is
     * handed to the detail on an OkHttp thread here (Retrofit only posts to the main thread on Android), where its
     * view updates fail; see the report.
     */
    @Test
    fun pushExtrasOpenTheMessageDetail() {
        signIn()
        // Both extras are expected back unchanged in the detail destination's arguments.
        val intent = Intent(app, MainActivity::class.java).putExtra("am_id", "404").putExtra("device_id", "IPC0001")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling 600 ms lets the navigation posted after set-up reach the detail fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        assertEquals(R.id.messageDetailFragment, nav.currentDestination!!.id)
        assertEquals("404", nav.currentBackStackEntry!!.arguments!!.getString("am_id"))
        assertEquals("IPC0001", nav.currentBackStackEntry!!.arguments!!.getString("device_id"))
    }

    @Test
    fun newReleaseShowsTheUpdatePopOnceADayAndUpdateOpensTheStore() {
        signIn()
        CloudStandIn.releaseAppVersion("2.1.0.7", "5")
        startMain()
        waitUntil("update pop") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val pop = shadowOf(app).latestPopupWindow
        assertEquals("2.1.0 " + string(com.hs.main.R.string.app_update_a), pop.contentView.findViewById<TextView>(R.id.title_tv).text.toString())
        pop.contentView.findViewById<View>(R.id.update_tv).performClick()
        assertFalse(pop.isShowing)
        // The update button closes the pop and starts a market details view for the app's own
        // package.
        assertEquals("market://details?id=" + app.packageName, nextStarted()!!.data.toString())
        // checked within the day: no second request, no second pop
        startMain()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // === compares identity, so any new pop, even one with the same content, fails the check.
        assertTrue(shadowOf(app).latestPopupWindow === pop)
    }

    @Test
    fun sameVersionShowsNoUpdatePop() {
        signIn()
        CloudStandIn.releaseAppVersion("1.0", "1")
        startMain()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The real sleep gives the background version request time to reply, so the final idle
        // would deliver any pop it caused.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).latestPopupWindow)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesThePlatformAndCloses() {
        val main = launchSignedIn()
        assertTrue(StandInPlatform.isLoggedIn())
        // The first back press only shows the twopress toast and leaves main open.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(string(com.hs.http.R.string.twopress), toast())
        assertFalse(main.isFinishing)
        // The second press comes right after, well within two seconds; it logs out of the platform
        // and finishes main, checked without idling.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(StandInPlatform.isLoggedIn())
        assertTrue(main.isFinishing)
    }

    @Test
    fun expiredSessionEventOpensSignIn() {
        signIn()
        val main = startMain()
        // A 401 result is posted on EventBus, and the assertions follow without idling the looper,
        // so Login2Activity must start and main must finish within the post itself.
        EventBus.getDefault().post(EventResult.getResult("https://www.app-server.example/", EventResult.RESULT_SUCCESS, "401"))
        assertEquals(Login2Activity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(main.isFinishing)
    }
}
