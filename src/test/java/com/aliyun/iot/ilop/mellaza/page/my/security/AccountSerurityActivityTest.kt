/*
 * Tests account security: setting, using and cancelling the gesture lock, the operation log after
 * a sign-out, the permission list and detail, and the delete-account path. The lock tests open
 * GestureLockActivity through SkipActivityManage with a lock type and draw patterns on its
 * GestureLockView as touch events. They then check the prompt text, toasts, and the gesture_lock
 * and gesture_lock_passward entries in HsStringCache. The other tests reach the security hub from
 * the Mine tab's settings and follow each started screen with openNext.
 */
package com.aliyun.iot.ilop.mellaza.page.my.security

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.aliyun.iot.ilop.mellaza.page.my.personal.UserChangeFirstActivity
import com.aliyun.iot.ilop.mellaza.page.my.personal.UserLoginOutActivity
import com.aliyun.iot.ilop.mellaza.page.my.personal.UserSettingActivity
import com.aliyun.iot.ilop.mellaza.ui.view.GestureLockView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.LoginHandler
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Account security: the gesture lock (set, unlock, cancel), the operation log, the permission list and detail. */
class AccountSerurityActivityTest : AccountTestBase() {

    /** The security hub as the app settings open it. */
    private fun security(): AccountSerurityActivity {
        val main = mineTab(launchSignedIn())
        main.findViewById<View>(R.id.ll_setting).performClick()
        // Runs what the settings click posted, so tvAccountSecurity can be found in the main
        // window afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tvAccountSecurity).performClick()
        return openNext(AccountSerurityActivity::class.java)
    }

    /** Draws a pattern through the points 1..9 (rows of three), as a finger would. */
    private fun GestureLockView.draw(points: String) {
        // The view is split into a 3×3 grid of cells width / 3 wide; the height is taken to be at
        // least the width.
        val cell = width / 3f
        // Point '1'..'9' maps to index i = p − '1', column i % 3 and row i / 3, at the cell's
        // centre. With a width of 300, '5' (i = 4) lands at (150, 150) and '9' (i = 8) at (250,
        // 250).
        fun at(p: Char) = floatArrayOf(cell * ((p - '1') % 3) + cell / 2, cell * ((p - '1') / 3) + cell / 2)
        // All events share one down time and event time.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, p: Char) = at(p).let { dispatchTouchEvent(MotionEvent.obtain(t, t, action, it[0], it[1], 0)) }
        // Down on the first point, a move through every point (the first included), and up on the
        // last.
        send(MotionEvent.ACTION_DOWN, points[0])
        points.forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, points.last())
    }

    /**
     * Opens the lock screen from a bare activity with the given lock type; toMain is passed
     * through to SkipActivityManage.
     */
    private fun lock(type: Int, toMain: Boolean = false): GestureLockActivity {
        SkipActivityManage.startGestureLockActivity(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), type, toMain)
        return openNext(GestureLockActivity::class.java)
    }

    /**
     * The prompt line shown with the pattern.
     */
    private fun desc(a: GestureLockActivity) = a.findViewById<TextView>(R.id.textView_desc).text.toString()

    @Test
    fun gestureSwitchSetsALockDrawnTwice() {
        val security = security()
        // The switch is pressed first, so the change counts as a tap.
        security.findViewById<SwitchMaterial>(R.id.gesture_switch).apply { isPressed = true; performClick() }
        val set = openNext(GestureLockActivity::class.java)
        assertEquals(GestureLockActivity.SET_LOCK, set.intent.getIntExtra("lock_type", 0))
        // The first pattern only asks for it again; a matching second pattern finishes the screen
        // and stores the lock as on, with the pattern kept as its digit string.
        set.findViewById<GestureLockView>(R.id.lock_view).draw("1235")
        assertEquals(string(com.hs.http.R.string.draw_again), desc(set))
        set.findViewById<GestureLockView>(R.id.lock_view).draw("1235")
        assertTrue(set.isFinishing)
        assertEquals("true", HsStringCache.getInstance().queryCache("gesture_lock", "false"))
        assertEquals("1235", HsStringCache.getInstance().queryCache("gesture_lock_passward", ""))
    }

    @Test
    fun lockRefusesShortOrDifferingPatterns() {
        signIn()
        val set = lock(GestureLockActivity.SET_LOCK)
        // Two points are too few, so a pwd_to_less toast is shown.
        set.findViewById<GestureLockView>(R.id.lock_view).draw("12")
        assertEquals(string(com.hs.http.R.string.pwd_to_less), toast())
        set.findViewById<GestureLockView>(R.id.lock_view).draw("1235")
        // A second pattern that differs from the first is refused with draw_picture_discord, and
        // the lock stays off.
        set.findViewById<GestureLockView>(R.id.lock_view).draw("1259")
        assertEquals(string(com.hs.http.R.string.draw_picture_discord), desc(set))
        assertEquals("false", HsStringCache.getInstance().queryCache("gesture_lock", "false"))
    }

    @Test
    fun unlockWithThePatternOpensMainAndWrongOnesEndInSignIn() {
        signIn()
        // The lock is on with pattern 1235, as if it had been set earlier.
        HsStringCache.getInstance().addCache("gesture_lock", "true")
        HsStringCache.getInstance().addCache("gesture_lock_passward", "1235")
        val unlock = lock(GestureLockActivity.UNLOCK, true)
        // The right pattern, with toMain true, starts MainActivity and closes the lock.
        unlock.findViewById<GestureLockView>(R.id.lock_view).draw("1235")
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(unlock.isFinishing)

        val again = lock(GestureLockActivity.UNLOCK, true)
        // After three wrong patterns the prompt says one chance is left.
        repeat(3) { again.findViewById<GestureLockView>(R.id.lock_view).draw("9876") }
        assertEquals(String.format(string(com.hs.http.R.string.error_count_chance), 1), desc(again))
        // The fourth wrong pattern signs out: the sign-in screen starts and the session ends.
        again.findViewById<GestureLockView>(R.id.lock_view).draw("9876")
        waitUntil("signed out") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Login2Activity::class.java.name, nextStarted()!!.component!!.className)
        waitUntil("session cleared") { !LoginHandler.isLogin() }
    }

    @Test
    fun cancellingTheLockTakesThePattern() {
        signIn()
        HsStringCache.getInstance().addCache("gesture_lock", "true")
        HsStringCache.getInstance().addCache("gesture_lock_passward", "1235")
        // Cancelling asks for the current pattern, then turns the lock off.
        val cancel = lock(GestureLockActivity.CANCLE_LOCK)
        cancel.findViewById<GestureLockView>(R.id.lock_view).draw("1235")
        assertTrue(cancel.isFinishing)
        assertEquals("false", HsStringCache.getInstance().queryCache("gesture_lock", "true"))
    }

    @Test
    fun operationLogListsTheSignOut() {
        val security = security()
        // Signs out from personal info opened over the security hub, confirming the popup.
        SkipActivityManage.startUserSettingActivity(security)
        val info = openNext(UserSettingActivity::class.java)
        info.findViewById<View>(R.id.loginout_tv).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.sure).performClick()
        waitTicking("signed out") { info.isFinishing }
        // The sign-in start is taken and dropped, so openNext below gets the log screen.
        nextStarted()
        security.findViewById<View>(R.id.logcat_rl).performClick()
        val log = openNext(OperateLogActivity::class.java)
        val list = log.findViewById<RecyclerView>(R.id.operate_recycler_view)
        // The sign-out entry reads the operate_logout text followed directly by the account name.
        waitUntil("entry listed") { texts(list).contains(string(com.hs.http.R.string.operate_logout) + "user@example.com") }
    }

    @Test
    fun permissionListOpensTheDetailOfAPermission() {
        security().findViewById<View>(R.id.permission_rl).performClick()
        val list = openNext(PermissionListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.permission_rv)
        waitUntil("permissions listed") { rows.childCount > 0 }
        // Tapping the first row's detail opens the detail page, with WRITE_EXTERNAL_STORAGE passed
        // as the permission extra.
        rows.getChildAt(0).findViewById<View>(R.id.permission_detail_ll).performClick()
        val detail = openNext(PermissionDetailActivity::class.java)
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, detail.intent.getStringExtra("permission"))
        assertEquals(string(com.hs.http.R.string.permiss_detail_title_1), detail.findViewById<TextView>(R.id.permiss_title).text.toString())
    }

    @Test
    fun deleteAccountLeadsToTheCancellationCodeStep() {
        // Delete account goes through UserLoginOutActivity to the code step, which is opened with
        // settingType 8.
        security().findViewById<View>(R.id.btnDeleteAccount).performClick()
        val logout = openNext(UserLoginOutActivity::class.java)
        logout.findViewById<View>(R.id.user_logout).performClick()
        val first = openNext(UserChangeFirstActivity::class.java)
        assertEquals(8, first.intent.getIntExtra("settingType", 0))
    }
}
