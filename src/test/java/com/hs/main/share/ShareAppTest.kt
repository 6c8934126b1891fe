package com.hs.main.share

import android.app.Activity
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.bean.param.LongSeLoginParam
import com.aliyun.iot.aep.sdk.scan.camera.CameraManager
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager
import com.aliyun.iot.ilop.mellaza.page.my.contact.QRActivity
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.QRCodeBusiness
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import com.hs.smart.view.HsBottomMenuDialog
import com.hs.smart.view.HsCommonDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import standin.cloud.CloudStandIn

/**
 * What the sharing and friends tests share: two accounts, an owned NVR, the screens the app opens.
 * A phone-sized screen: BaseActivity sets the density to widthPixels / 360 (whole numbers), which is 0
 * on Robolectric's default 320-pixel screen and would make every dp size 1 pixel.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
abstract class ShareAppTest : AppTest() {

    /** Makes the account and signs in to it, keeping the user as Login2Activity does. */
    fun account(email: String): HsUserInfo {
        signIn(email)
        return signInAs(email)
    }

    /** Signs in to an account made earlier, as Login2Activity does. */
    fun signInAs(email: String, secret: String = "Secret123"): HsUserInfo = runBlocking {
        val pwd = MD5Util.getMD5Encoding(secret)
        val result = LongSeHttp.longSeLogin(LongSeLoginParam(email, pwd, "test-phone")).await().data!!
        HsUserInfo().apply {
            userId = result.user_id; account = email; password = pwd; this.email = result.mail
            sessionId = result.session_id; sessionName = result.session_name; userName = result.user_name
            LoginHandler.setMyUserInfo(this)
        }
    }

    /** The device list as the main screen loads it into DeviceCaches. */
    fun loadDevices() {
        DeviceCaches.getInstance().updateDeviceList(emptyList())
        MainActivityViewModel().requestDeviceList(RuntimeEnvironment.getApplication())
        waitUntil("device list") { DeviceCaches.getInstance().deviceList.isNotEmpty() }
    }

    /** friend@example.com exists; owner@example.com is signed in and owns NVR0001 with two channels. */
    fun ownerWithNvr() {
        account(FRIEND)
        val owner = account(OWNER)
        CloudStandIn.addDevice(NVR, "NVR", 2)
        CloudStandIn.deviceBinds(NVR, owner.userId, "t")
        loadDevices()
    }

    /** The owner shares channel 1 of the NVR with the friend by account, through the app's call. */
    fun shareToFriend() = runBlocking {
        check(LongSeHttp.shareDeviceByAccount(NVR, 2, FRIEND, listOf(0)).await().success())
    }

    /** The activity the app just started (through ARouter or an Intent), created and resumed. */
    fun startedActivity(): FragmentActivity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The fragment the activity's navigation host shows. */
    fun FragmentActivity.screen(): Fragment? {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    inline fun <reified T : Fragment> FragmentActivity.waitFor(): T {
        waitUntil(T::class.java.simpleName) { screen() is T }
        return screen() as T
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The row at [position] of a list, once it shows at least [count] rows. */
    fun RecyclerView.row(position: Int = 0, count: Int = position + 1): View {
        waitUntil("$count rows") { (adapter?.itemCount ?: 0) >= count && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The common dialog the screen shows: its text, after pressing its right (confirm) button. */
    fun FragmentActivity.confirm(): String {
        lateinit var dialog: HsCommonDialog
        waitUntil("dialog") {
            val all = supportFragmentManager.fragments + (screen()?.childFragmentManager?.fragments ?: emptyList())
            all.filterIsInstance<HsCommonDialog>().lastOrNull()?.also { dialog = it } != null
        }
        val text = dialog.requireView().findViewById<TextView>(R.id.tv_content1).text.toString()
        dialog.requireView().findViewById<View>(R.id.tv_right).performClick()
        waitUntil { true }
        return text
    }

    /** Presses item [index] of the bottom menu the screen shows. */
    fun FragmentActivity.menu(index: Int) {
        lateinit var menu: HsBottomMenuDialog
        waitUntil("menu") {
            screen()?.parentFragmentManager?.fragments?.filterIsInstance<HsBottomMenuDialog>()?.lastOrNull()?.also { menu = it } != null
        }
        menu.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(index).performClick()
        waitUntil { true }
    }

    /** The phone has a back camera, and the system made the scanner's preview surface (Robolectric leaves both to the test). */
    fun surfaceReady(view: SurfaceView) {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val holder = shadowOf(view).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    /** A QR code of [text], as a page of the app shows it. */
    fun codeOf(text: String): Bitmap = QRCodeBusiness.createQRCodeBitmap(text, 400, 400, "UTF-8", "H", "4", Color.BLACK, Color.WHITE)

    /** The back camera's next preview frame (NV21) shows [picture] (a code on another phone's screen) in its top left square. */
    fun cameraSees(scanner: MZXingManager, picture: Bitmap) {
        val camera = CameraManager::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(scanner.cameraManager) as Camera
        val size = camera.parameters.previewSize
        val side = minOf(size.width, size.height)
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val dark = x < side && y < side && pixels[y * picture.height / side * picture.width + x * picture.width / side] == Color.BLACK
            frame[y * size.width + x] = if (dark) 16 else 235.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
    }

    /** The friends manager's QR scanner, opened from its add entrance as the signed-in account opens it, with its scanning camera. */
    fun openFriendScanner(): Pair<FragmentActivity, MZXingManager> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ActivityJumpUtil.startFriendManagerActivity(1)
        val a = startedActivity()
        a.waitFor<com.hs.main.friends.HsAddFriendEntranceFragment>()
        a.click(R.id.cvQrCode)
        val scan = a.waitFor<com.hs.main.friends.HsFriendAddByQrcodeFragment>()
        surfaceReady(a.findViewById<SurfaceView>(R.id.surfaceView))
        return a to (scan.javaClass.getDeclaredField("mZxingManager").apply { isAccessible = true }.get(scan) as MZXingManager)
    }

    /**
     * The signed-in account scans a device-share code with the app's scanner (QRActivity, as "add device" opens it)
     * and confirms binding the shared device.
     */
    fun scanShareCode(code: Bitmap) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ActivityJumpUtil.startQrActivity()
        val scanner = startedActivity()
        surfaceReady(scanner.findViewById(com.xc.lvision.R.id.capture_preview))
        cameraSees(QRActivity::class.java.getDeclaredField("mzXingManager").apply { isAccessible = true }.get(scanner) as MZXingManager, code)
        lateinit var sure: View
        waitUntil("bind question") {
            Shadow.extract<ShadowWindowManagerImpl>(scanner.windowManager).views
                .firstNotNullOfOrNull { it.findViewById<View>(com.xc.lvision.R.id.sure) }?.also { sure = it } != null
        }
        sure.performClick()
        waitUntil("bound") { scanner.isFinishing }
    }

    fun texts(v: View): String = when {
        v.visibility != View.VISIBLE -> ""
        v is TextView -> v.text.toString() + "|"
        v is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    companion object {
        const val OWNER = "owner@example.com"
        const val FRIEND = "friend@example.com"
        const val NVR = "NVR0001"
    }
}
