package com.xc.sv360.devicesetting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** What the settings tests do: own a device as the device list loads it, open screens as the app does, read and click views. */

/** Signs in, binds a device of [model] and loads the device list through the main screen; returns the cached device.
 *  [mainThreadReplies]: the class runs Retrofit as on a phone (AppTest.retrofitOnMainThread). */
fun AppTest.ownDevice(deviceId: String, model: String = "IPC", channels: Int = 0, mainThreadReplies: Boolean = false): LongSeDevice {
    DeviceCaches.getInstance().clear()
    val user = if (mainThreadReplies) signInLooping() else signIn()
    CloudStandIn.addDevice(deviceId, model, channels)
    CloudStandIn.deviceBinds(deviceId, user.userId, "tok")
    // notifications allowed (as after the first start): else the home asks for them 500 ms (looper time, which frames advance)
    // after it opens, and the request (an Intent with no component) can come first in the queue startNext reads
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    Robolectric.buildActivity(MainActivity::class.java).setup()
    waitUntil("device list") { DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId) != null }
    return DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
}

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Starts the activity of the next started Intent (as ARouter or the caller sent it), waiting for it if need be. */
fun AppTest.startNext(): Activity {
    waitUntil("an activity started") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    val intent = nextStarted()
    assertNotNull("nothing was started", intent)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent!!.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun views(root: View): Sequence<View> = sequence {
    yield(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
}

/** The shown windows: the activity's and those of its open dialogs. */
fun Activity.roots(): List<View> {
    val dialogs = (this as? FragmentActivity)?.let { dialogsIn(it.supportFragmentManager) } ?: emptyList()
    return listOf(window.decorView) + dialogs.mapNotNull { it.dialog?.window?.decorView }
}

private fun dialogsIn(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
    (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogsIn(it.childFragmentManager)
}

fun Activity.viewWithText(text: String): TextView? = roots().flatMap { views(it).toList() }
    .filterIsInstance<TextView>().lastOrNull { it.isShown && it.text?.toString() == text }

fun Activity.shows(text: String) = viewWithText(text) != null

fun str(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

fun Activity.clickText(text: String) {
    shadowOf(android.os.Looper.getMainLooper()).idle()
    var view: View? = viewWithText(text) ?: error("no view shows \"$text\"")
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

fun Activity.click(id: Int) {
    shadowOf(android.os.Looper.getMainLooper()).idle()
    val view = roots().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: error("no view " + resources.getResourceEntryName(id))
    view.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

fun Activity.dump() = roots().flatMap { views(it).toList() }.filter { it.isShown }.forEach { v ->
    val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
    println(v.javaClass.simpleName + " " + id + " " + ((v as? TextView)?.text ?: ""))
}

/** The camera settings screen as DevicePreviewActivity opens it, once the device's config is shown. */
fun AppTest.openSettings(device: LongSeDevice): DeviceSettingsActivity {
    ActivityJumpUtil.startDeviceSettingActivity(device.uniqueId, null)
    val activity = startNext() as DeviceSettingsActivity
    val model = androidx.lifecycle.ViewModelProvider(activity)[com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel::class.java]
    waitUntil("settings") { model.deviceConfigDataLiveData.value != null }
    return activity
}

/** The page shown in a nav host of the activity. */
fun FragmentActivity.page(host: Int): androidx.fragment.app.Fragment =
    (supportFragmentManager.findFragmentById(host) as androidx.navigation.fragment.NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** The settings of a device as the cloud now holds them. */
fun cloudConfig(deviceId: String, stem: String = "device-config"): com.google.gson.JsonObject =
    com.google.gson.JsonParser.parseString(CloudStandIn.deviceConfig(deviceId, stem) ?: "{}").asJsonObject

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Runs the main looper [ms] milliseconds ahead (for work the app posts with a delay). */
fun later(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

/** Clicks a view of the popup window shown last (TipPop and the other BasePopupWindow pops). */
fun clickInPopup(id: Int) {
    shadowOf(android.os.Looper.getMainLooper()).idle()
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow ?: error("no popup")
    popup.contentView.findViewById<View>(id).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** A switch tapped by the user (the app reacts to pressed switches only). */
fun Activity.tapSwitch(id: Int) {
    val view = roots().firstNotNullOf { it.findViewById<android.widget.CompoundButton>(id) }
    view.isPressed = true
    view.performClick()
    view.isPressed = false
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** What the device stand-in holds under an httpSDKParam url or "action:N" key. */
fun deviceHolds(deviceId: String, channel: Int, key: String): com.google.gson.JsonElement? =
    com.xc.p2pVideo.StandInPlatform.getConfig(deviceId, channel, key)?.let { com.google.gson.JsonParser.parseString(it) }
