/*
 * Tests the launcher through its two phases: the agreement on a fresh install, then the check for
 * a stored session. Helpers set up state before the activity is built. agreed() writes the
 * agreement flag, and storedSession() leaves a session on disk that the platform no longer holds.
 * Both must run before start(), because the activity reads that state while it is being set up.
 * Each test then inspects the intent the launcher fires through nextStarted(), and checks whether
 * the launcher is finishing.
 */
package com.aliyun.iot.ilop.mellaza.page.main

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.aliyun.iot.ilop.mellaza.page.my.security.GestureLockActivity
import com.google.android.material.tabs.TabLayout
import com.hs.smart.db.HsDBUtil
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.LoginHandler
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher: the agreement on a fresh install, then the sign-in check (StartFragment). */
class StartActivityV2Test : AccountTestBase() {

    /**
     * Writes "true" under the same key the agreement buttons write, so a launcher built afterwards
     * skips the agreement and goes straight to the session check.
     */
    private fun agreed() = HsStringCache.getInstance().addCache("is_agrees_server", "true")
    /**
     * setup() runs the whole create, start and resume sequence. The default intent carries no
     * extras, so only tests that pass their own intent exercise the push extras.
     */
    private fun start(intent: Intent = Intent(app, StartActivityV2::class.java)) =
        Robolectric.buildActivity(StartActivityV2::class.java, intent).setup().get()

    /** A session stored by an earlier sign-in; the platform forgets it, as after a restart. */
    private fun storedSession() {
        // Consumes the sign-in's own started intent, so the next nextStarted() in the test returns
        // what the launcher opens. Resetting the platform after it means a later match of the
        // platform's user proves the launcher signed in again.
        signInThroughApp()
        nextStarted()
        StandInPlatform.reset()
    }

    @Test
    fun agreeingStoresTheChoiceRunsInitAndOpensSignIn() {
        val start = start()
        // Ticking the checkbox first is what separates this path from
        // agreeingWithoutTickingAsksFirst, which presses the same button unticked.
        start.findViewById<CheckBox>(R.id.iv_select).performClick()
        start.findViewById<View>(R.id.sure_agree).performClick()
        // The default passed to queryCache is "false", so reading "true" proves the choice was
        // written.
        assertEquals("true", HsStringCache.getInstance().queryCache("is_agrees_server", "false"))
        assertEquals(Login2Activity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun agreeingWithoutTickingAsksFirst() {
        val start = start()
        start.findViewById<View>(R.id.sure_agree).performClick()
        // The prompt comes up through a dialog fragment rather than at once, so the test polls for
        // it before reading its text.
        waitUntil("prompt") { commonDialog(start) != null }
        assertEquals(string(com.hs.main.R.string.agree_select_tips), commonDialog(start)!!.requireDialog().findViewById<TextView>(R.id.tv_content).text.toString())
        // The flag stays at its default and nothing is started: the unticked press only warns.
        assertEquals("false", HsStringCache.getInstance().queryCache("is_agrees_server", "false"))
        assertEquals(null, nextStarted())
    }

    @Test
    fun cancelStoresRefusalAndCloses() {
        val start = start()
        start.findViewById<View>(R.id.cancel_agree).performClick()
        // The default here is "x", so reading "false" proves the refusal was stored rather than
        // merely absent.
        assertEquals("false", HsStringCache.getInstance().queryCache("is_agrees_server", "x"))
        assertTrue(start.isFinishing)
        assertEquals(null, nextStarted())
    }

    @Test
    fun noStoredSessionOpensSignIn() {
        agreed()
        val start = start()
        // The session check finishes the launcher later, not during setup, so the test waits on
        // isFinishing before reading the started intent.
        waitUntil("sign-in opened") { start.isFinishing }
        assertEquals(Login2Activity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun storedSessionSignsInToPlatformAndOpensMainWithPushExtras() {
        agreed()
        storedSession()
        // Captured before the launch so it can be compared with the user the platform holds after
        // the launcher signs in again.
        val user = LoginHandler.getUserId()
        // These two extras are the push data; the assertions below expect both copied unchanged
        // onto the main screen's intent.
        val start = start(Intent(app, StartActivityV2::class.java).putExtra("am_id", "7").putExtra("device_id", "IPC1"))
        waitUntil("main opened") { start.isFinishing }
        val next = nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("7", next.getStringExtra("am_id"))
        assertEquals("IPC1", next.getStringExtra("device_id"))
        assertEquals(user, StandInPlatform.getLoginUser())
    }

    @Test
    fun storedSessionWithGestureLockOpensTheLock() {
        agreed()
        storedSession()
        // Set after the stored session and before the launch, so the session check sees the lock
        // switched on and opens it instead of the main screen.
        HsStringCache.getInstance().addCache("gesture_lock", "true")
        val start = start()
        waitUntil("lock opened") { start.isFinishing }
        val next = nextStarted()!!
        assertEquals(GestureLockActivity::class.java.name, next.component!!.className)
        // getIntExtra defaults to 0 here, so 911 can only come from an extra the launcher set.
        assertEquals(911, next.getIntExtra("lock_type", 0))
    }

    /** The README's path on a fresh install: agreement, sign-in with a registered account, the three tabs. */
    @Test
    fun freshInstallAgreeSignInReachesTheThreeTabs() {
        // The account typed into the sign-in form below is set up first with the same email and
        // password.
        signIn("me@example.com", "Secret123")
        val start = start()
        start.findViewById<CheckBox>(R.id.iv_select).performClick()
        start.findViewById<View>(R.id.sure_agree).performClick()
        // The sign-in screen is built from the intent the launcher fired, so it receives whatever
        // that intent carries.
        val login = Robolectric.buildActivity(Login2Activity::class.java, nextStarted()).setup().get()
        login.findViewById<EditText>(R.id.et_login_account).setText("me@example.com")
        login.findViewById<EditText>(R.id.et_login_password).setText("Secret123")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil("main opened") { login.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        // The tab layout may not exist yet when polling starts; the safe call turns that into
        // false instead of a crash.
        waitUntil("tabs") { main.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 3 }
    }

    /** A launch while the main screen runs (a notification tap) only hands the push on to it. */
    @Test
    fun launchWhileMainRunsForwardsThePush() {
        agreed()
        // Does the start-up work that follows the agreement, so the main screen can be created
        // directly.
        HSApplication.getInstance().init()
        signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Drops whatever the main screen started, leaving the queue holding only the launcher's
        // intent.
        nextStarted()
        val start = Robolectric.buildActivity(StartActivityV2::class.java,
            Intent(app, StartActivityV2::class.java).putExtra("am_id", "9").putExtra("device_id", "IPC2")).create().get()
        assertTrue(start.isFinishing)
        val next = nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("9", next.getStringExtra("am_id"))
        // With no page index in the forwarded intent, the running main screen receives the push
        // without being told to switch tabs.
        assertFalse(next.hasExtra(MainActivity.KEY_PAGE_INDEX))
    }
}
