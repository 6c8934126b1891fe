/*
 * Checks what HSApplication.init() wires up once the agreement flag is cached: the push token
 * upload, restarting a screen created without its task, and the pattern lock on return from the
 * background. Each test starts from the agreed state set in @Before and signs in against
 * CloudStandIn. It then reads either the cloud's stored push tokens or the activities the app
 * started.
 */
package com.aliyun.iot.ilop.mellaza

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2
import com.aliyun.iot.ilop.mellaza.page.my.security.AccountSerurityActivity
import com.aliyun.iot.ilop.mellaza.page.my.security.GestureLockActivity
import com.fenlenia.lsplat.basepush.PushControlCallbackManager
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.UserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** What HSApplication.init() sets up once the agreement is accepted: push, the activity stack, the re-lock. */
class HSApplicationTest : AccountTestBase() {

    @Before
    fun agreed() {
        HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
    }

    @Test
    fun pushTokenIsUploadedForTheSignedInUser() {
        val user = signIn()
        // A user is already signed in, so the wait below expects the token stored under that user,
        // keyed by this phone's Android id.
        PushControlCallbackManager.getInstance().onReceiverRegistrationId(1, "fcm-token-1")
        // (the earlier tests' applications are still registered with the push singleton, under their own phone ids)
        waitUntil("token uploaded") { CloudStandIn.pushTokens(user.userId)[UserUtil.getOnlyAndroidId(app)] == "fcm-token-1" }
    }

    @Test
    fun tokenFromBeforeSignInIsUploadedByTheMainScreen() {
        PushControlCallbackManager.getInstance().onReceiverRegistrationId(1, "fcm-token-2")
        // Before any sign-in the token is only kept on HSApplication; the upload is expected from
        // the main screen launched next.
        waitUntil("token kept") { HSApplication.getInstance().fcmToken == "fcm-token-2" }
        val main = launchSignedIn()
        waitUntil("token uploaded") { CloudStandIn.pushTokens(com.hs.smart.util.LoginHandler.getUserId()).containsValue("fcm-token-2") }
        assertTrue(!main.isFinishing)
    }

    @Test
    fun screenCreatedInAKilledTaskRestartsAtTheLauncher() {
        signIn()
        // Only create() runs: the screen finishes itself at once and starts StartActivityV2 with
        // FLAG_ACTIVITY_CLEAR_TASK, so a fresh task begins at the launcher.
        val orphan = Robolectric.buildActivity(AccountSerurityActivity::class.java).create().get()
        assertTrue(orphan.isFinishing)
        val restart = nextStarted()!!
        assertEquals(StartActivityV2::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun returningFromTheBackgroundWithTheLockOnAsksForThePattern() {
        val main = launchSignedIn()
        HsStringCache.getInstance().addCache("gesture_lock", "true")
        // ActivityManager now reports an empty process list, so a foreground check that reads it
        // finds the app not running. The stop and restart below then count as a return from the
        // background.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf())
        val controller = Robolectric.buildActivity(MainActivity::class.java, main.intent)
        controller.setup().pause().stop()
        controller.restart().start().resume()
        val lock = nextStarted()!!
        assertEquals(GestureLockActivity::class.java.name, lock.component!!.className)
        assertEquals(GestureLockActivity.UNLOCK, lock.getIntExtra("lock_type", 0))
    }
}
