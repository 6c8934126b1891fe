package com.hs.devicepair.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.hs.devicepair.R
import com.hs.smart.util.ActivityJumpUtil
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the pairing tests do on screens: start them as the app does, find and click views, read dialogs. */

fun nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/** The pairing screen as ActivityJumpUtil.startPairDeviceActivity opens it (route /HsDevicePair/pair/entrance). */
fun startPairing(hubId: String? = "", deviceId: String = "", type: Int = -1, mode: Int = 0): ActivityController<HsDevicePairingActivity> {
    ActivityJumpUtil.startPairDeviceActivity(hubId, deviceId, type, mode)
    val intent = nextStartedActivity()
    assertNotNull("the route opened nothing", intent)
    return Robolectric.buildActivity(HsDevicePairingActivity::class.java, intent).setup()
}

val HsDevicePairingActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

val HsDevicePairingActivity.screen: Int?
    get() = nav.currentDestination?.id

/** The fragment shown in the pairing nav host. */
val HsDevicePairingActivity.page: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

private fun views(root: View): Sequence<View> = sequence {
    yield(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
}

/** A shown view (of the activity or of an open dialog) whose text is [text]. */
fun FragmentActivity.viewWithText(text: String): TextView? {
    val roots = listOf(window.decorView) + openDialogs().mapNotNull { it.dialog?.window?.decorView }
    return roots.flatMap { views(it).toList() }.filterIsInstance<TextView>()
        .lastOrNull { it.isShown && it.text?.toString() == text }
}

/** Clicks the shown view with [text], or its nearest clickable parent. */
fun FragmentActivity.clickText(text: String) {
    var view: View? = viewWithText(text) ?: error("no view shows \"$text\"")
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    idle()
}

/** Runs what the main looper has due now (posted dialogs, navigation, live data). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun FragmentActivity.click(id: Int) {
    val view = findViewById<View>(id) ?: openDialogs().firstNotNullOf { it.dialog?.findViewById<View>(id) }
    view.performClick()
    idle()
}

fun FragmentActivity.type(id: Int, text: String) {
    val view = findViewById<EditText>(id) ?: openDialogs().firstNotNullOf { it.dialog?.findViewById<EditText>(id) }
    view.setText(text)
    idle()
}

private fun dialogsIn(fm: FragmentManager): List<DialogFragment> =
    fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogsIn(it.childFragmentManager) }

fun FragmentActivity.openDialogs(): List<DialogFragment> = dialogsIn(supportFragmentManager)

/** The texts of the open dialogs, joined. */
fun FragmentActivity.dialogText(): String = openDialogs().joinToString("\n") { d ->
    views(d.dialog!!.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }.joinToString("|") { it.text.toString() }
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
