package com.hs.devicepair.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.wifi.WifiManager
import android.view.SurfaceView
import android.widget.ImageView
import com.aliyun.iot.aep.sdk.scan.camera.CameraManager
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager
import com.aliyun.iot.ilop.mellaza.AppTest
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.hs.http.LongSeHttp
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowWifiInfo
import android.content.Intent
import android.content.pm.PackageManager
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
import standin.cloud.CloudStandIn

/** What the pairing tests do on screens: start them as the app does, find and click views, read dialogs. */

/** The next screen the app started (permission requests, which Android shows as a system dialog, are skipped). */
fun nextStartedActivity(): Intent? {
    while (true) {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return intent
    }
}

fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/** The pairing screen as ActivityJumpUtil.startPairDeviceActivity opens it (route /HsDevicePair/pair/entrance). */
fun startPairing(hubId: String? = "", deviceId: String = "", type: Int = -1, mode: Int = 0): ActivityController<HsDevicePairingActivity> {
    ActivityJumpUtil.startPairDeviceActivity(hubId, deviceId, type, mode)
    val intent = nextStartedActivity()
    assertNotNull("the route opened nothing", intent)
    return Robolectric.buildActivity(HsDevicePairingActivity::class.java, intent).setup()
}

/** "Add a smart hub" (DEVICE_TYPE 4) with the hub's serial number typed on its scan page. */
fun typeHubSerial(serial: String): HsDevicePairingActivity {
    grant(android.Manifest.permission.CAMERA)
    val pairing = startPairing(type = 4).get()
    pairing.click(R.id.tvInputManual)
    pairing.type(R.id.tv_edit, serial)
    pairing.click(R.id.tv_confirm)
    return pairing
}

/** A new hub, online, with its serial typed and the cable chosen: the page that sets its password. */
fun AppTest.hubPasswordPage(serial: String): HsDevicePairingActivity {
    signIn()
    CloudStandIn.addDevice(serial, "HUB", 0)
    CloudStandIn.setDeviceOnline(serial, true)
    val pairing = typeHubSerial(serial)
    waitForScreen(pairing, R.id.hsDevicePairSmartHubConnectTypeFragment)
    pairing.click(R.id.btnWiredConnect)
    pairing.click(R.id.btnNext)
    waitForScreen(pairing, R.id.hsDevicePairSmartHubInitPasswordFragment)
    return pairing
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

/** Types into the first text field of the page shown (for fields the page binds without an id). */
fun HsDevicePairingActivity.typeInPage(text: String) {
    views(page.requireView()).filterIsInstance<EditText>().first().setText(text)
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

/** Waits until the pairing screen shows [destination]; a timeout names the screen and the dialogs shown instead. */
fun AppTest.waitForScreen(pairing: HsDevicePairingActivity, destination: Int) {
    try {
        waitUntil(pairing.resources.getResourceEntryName(destination)) { pairing.screen == destination }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; on ${pairing.nav.currentDestination?.label}, dialogs: ${pairing.dialogText()}", e)
    }
}

/** The page after the reset page: both Wi-Fi ways start at the reset device page (DEVICE_TYPE 1). */
fun AppTest.resetPageToWifi(pairing: HsDevicePairingActivity, button: Int) {
    pairing.click(R.id.checkbox)
    pairing.click(button)
    pairing.click(R.id.tv_right) // "my Wi-Fi is 2.4 GHz"
    waitForScreen(pairing, R.id.hsDevicePairConfigureWiFiFragment)
    waitUntil("the phone's Wi-Fi filled in, not \"${pairing.text(R.id.etWifiName)}\"") { pairing.text(R.id.etWifiName) == "Home" }
    pairing.type(R.id.etWifiPassword, "wifi-secret")
    pairing.click(R.id.btnStartPairing)
}

fun joinWifi(ssid: String) {
    val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
    val info = ShadowWifiInfo.newInstance()
    shadowOf(info).setSSID(ssid)
    shadowOf(wifi).setConnectionInfo(info)
}

fun deviceName(id: String) = runBlocking { LongSeHttp.getDeviceById(id).await().data?.device_name }

/** What a camera reads from the QR code the app shows. */
fun readQrCode(view: ImageView): String {
    val bitmap = (view.drawable as BitmapDrawable).bitmap
    val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
}

/** The phone's camera sees [code]: the scanner of [screen] (a page or an activity) gets its surface, opens the camera and reads one frame. */
fun showToCamera(screen: Any, surface: SurfaceView, code: String) {
    val holder = shadowOf(surface).fakeSurfaceHolder
    holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    val scanner = screen.javaClass.declaredFields.single { it.type == MZXingManager::class.java }.apply { isAccessible = true }.get(screen) as MZXingManager
    val camera = CameraManager::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(scanner.cameraManager) as Camera
    val size = camera.parameters.previewSize
    val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height, size.height)
    val frame = ByteArray(size.width * size.height * 3 / 2) { 0xFF.toByte() } // NV21: the luminance first
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) if (matrix[x, y]) frame[y * size.width + x] = 0
    shadowOf(camera).invokePreviewCallback(frame)
}
