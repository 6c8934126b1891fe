package com.aliyun.iot.ilop.mellaza

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.hs.smart.db.HsDBUtil
import com.hs.smart.view.HsCommonDialog
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Helpers of the start, sign-in and Mine tests: the screens as the app opens them, and what they show. */
abstract class AccountTestBase : AppTest() {

    val app get() = RuntimeEnvironment.getApplication()
    fun string(id: Int): String = app.getString(id)

    /** The next screen the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The activity of the next screen the app started, created and resumed. */
    fun <T : android.app.Activity> openNext(cls: Class<T>): T {
        val next = nextStarted()
        assertNotNull("no screen was opened", next)
        org.junit.Assert.assertEquals(cls.name, next!!.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Signs up on the cloud and signs in on Login2Activity, which stores the session and logs in to the platform. */
    fun signInThroughApp(email: String = "user@example.com", password: String = "Secret123"): Login2Activity {
        signIn(email, password)
        val login = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_account).setText(email)
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil("signed in") { login.isFinishing }
        waitUntil("user stored") { runBlocking { HsDBUtil.getMyUserInfoDao()?.getLatest() }?.sessionId != null }
        return login
    }

    /** An agreed install with a stored session, launched as the launcher does: the main screen StartFragment opens. */
    fun launchSignedIn(email: String = "user@example.com"): MainActivity {
        com.hs.smart.util.HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
        signInThroughApp(email)
        nextStarted()
        Robolectric.buildActivity(com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2::class.java).setup()
        waitUntil("main opened") { shadowOf(app).peekNextStartedActivity() != null }
        val main = openNext(MainActivity::class.java)
        waitUntil("three tabs") { main.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 3 }
        return main
    }

    /** As waitUntil, with the main looper's clock running on too (for screens that act after a delay). */
    fun waitTicking(what: String, done: () -> Boolean) =
        waitUntil(what) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); done() }

    /** The Mine tab of the main screen, tapped. */
    fun mineTab(main: MainActivity): MainActivity {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    /** MainActivity on a tab, once its three tabs are there. */
    fun startMain(tab: Int = 0): MainActivity {
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_PAGE_INDEX, tab)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil("three tabs") { main.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 3 }
        return main
    }

    /** The common dialog (HsCommonDialog) showing on the activity or in one of its fragments. */
    fun commonDialog(activity: FragmentActivity): HsCommonDialog? {
        fun find(fragments: List<Fragment>): HsCommonDialog? {
            for (f in fragments) {
                if (f is HsCommonDialog && f.isAdded) return f
                find(f.childFragmentManager.fragments)?.let { return it }
            }
            return null
        }
        return find(activity.supportFragmentManager.fragments)
    }

    /** Whether one of the common dialogs showing on the activity says [text]. */
    fun dialogSays(activity: FragmentActivity, text: String): Boolean {
        fun all(fragments: List<Fragment>): List<HsCommonDialog> =
            fragments.flatMap { (if (it is HsCommonDialog && it.isAdded) listOf(it) else listOf()) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).any { it.dialog?.window?.decorView?.let { v -> texts(v).contains(text) } == true }
    }

    /** Every text shown under [root], joined by newlines. */
    fun texts(root: View): String {
        val out = StringBuilder()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out.toString()
    }

    /** Clicks the shown view under [root] whose text is [text]. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val view = find(root)
        assertNotNull("no view shows \"$text\"", view)
        view!!.performClick()
    }
}
