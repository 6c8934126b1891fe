/*
 * Tests the QR scanner and the older add-device pages it leads to. typeSerial() opens the scanner
 * the way the app does and types a serial instead of scanning one. Tests then follow the started
 * intents from the 4G tip page to password check, naming and the page showing the serial's code.
 * When one step is awaited by polling for a started intent, shadowNext() keeps that intent in
 * lastStarted so the next screen can still be built from it.
 */
package com.aliyun.iot.ilop.mellaza.page.my.contact

import android.Manifest
import android.hardware.Camera
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.ui.Device4gTipActivity
import com.aliyun.iot.ilop.mellaza.ui.ModyfyRoomAndNicknameActivity
import com.aliyun.iot.ilop.mellaza.ui.SaveDeviceSnQrCodeActivity
import com.hs.devicepair.ui.click
import com.hs.devicepair.ui.grant
import com.hs.devicepair.ui.nextStartedActivity
import com.hs.devicepair.ui.showToCamera
import com.hs.devicepair.ui.text
import com.hs.devicepair.ui.type
import com.hs.http.LongSeHttp
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera
import standin.cloud.CloudStandIn

/** The QR scanner (route /Main/QR/activity) and the older add-device pages it leads to. */
class QRActivityTest : AppTest() {

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The scanner opened as the app opens it, with [serial] typed instead of scanned. */
    private fun typeSerial(serial: String): QRActivity {
        // The scanner needs the camera permission before it can open.
        grant(Manifest.permission.CAMERA)
        ActivityJumpUtil.startQrActivity()
        val qr = Robolectric.buildActivity(QRActivity::class.java, nextStartedActivity()).setup().get()
        // The right-hand button switches the scanner to typing a serial number.
        qr.click(R.id.right_img) // type the serial number
        qr.type(R.id.tv_edit, serial)
        qr.click(R.id.tv_confirm)
        return qr
    }

    @Test
    fun scannedSerialNumberOpensTheAddDevicePage() {
        grant(Manifest.permission.CAMERA)
        // Registers a back-facing camera with ShadowCamera so the scanner's preview has a camera
        // to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ActivityJumpUtil.startQrActivity()
        val qr = Robolectric.buildActivity(QRActivity::class.java, nextStartedActivity()).setup().get()
        // Feeds the serial to the capture preview as if the camera had read it.
        showToCamera(qr, qr.findViewById(R.id.capture_preview), "5000000000001")
        waitUntil("scanned") { qr.isFinishing }
        val next = nextStartedActivity()!!
        assertEquals(Device4gTipActivity::class.java.name, next.component?.className)
        // The scanned serial is handed on unchanged as the device_id extra.
        assertEquals("5000000000001", next.getStringExtra("device_id"))
    }

    @Test
    fun scannedDeviceIsBoundWithItsPasswordNamedAndItsCodeShown() {
        val user = signIn()
        val sn = "5000000000002"
        CloudStandIn.addDevice(sn, "NVR", 4)
        // An online device the cloud knows lets the tip page go on to binding.
        CloudStandIn.setDeviceOnline(sn, true)
        typeSerial(sn)
        val tip = Robolectric.buildActivity(Device4gTipActivity::class.java, nextStartedActivity()).setup().get()
        // The expected text uses the same full-width colon the page puts before the serial.
        waitUntil("device shown") { tip.text(R.id.device_name_tv) == "SN：$sn" }
        tip.click(R.id.next)
        val verify = Robolectric.buildActivity(DevicePasswordVerifyActivity::class.java, nextStartedActivity()).setup().get()
        verify.type(R.id.pwdEdit, "Admin123")
        verify.click(R.id.nextStep)
        // Polling uses up the started intent; shadowNext() keeps it in lastStarted so the naming
        // screen can be built from it.
        waitUntil("bound") { shadowNext() != null }
        val naming = Robolectric.buildActivity(ModyfyRoomAndNicknameActivity::class.java, lastStarted).setup().get()
        naming.type(R.id.nickName, "Shop")
        naming.click(R.id.setComplete)
        waitUntil("named") { shadowNext() != null }
        assertEquals(SaveDeviceSnQrCodeActivity::class.java.name, lastStarted!!.component?.className)
        val save = Robolectric.buildActivity(SaveDeviceSnQrCodeActivity::class.java, lastStarted).setup().get()
        // The device id line is the label, a colon and the serial.
        assertEquals(str(com.hs.http.R.string.device_id_text) + ":" + sn, save.text(R.id.tv_device_id))
        val device = runBlocking { LongSeHttp.getDeviceById(sn).await().data!! }
        // Three facts are read back from the cloud: the device's user is the signed-in account,
        // its name is "Shop" and its local password is the one typed.
        assertEquals(listOf(user.userId, "Shop", "Admin123"), listOf(runBlocking { LongSeHttp.getDeviceSimpleInfo(1, sn).await().data?.device_user_id }, device.device_name, device.local_pwd))
    }

    @Test
    fun unrecognisedCodeAsksForACorrectOneAndScansAgain() {
        // Text that is not a serial number is rejected.
        val qr = typeSerial("HELLO")
        assertEquals(str(com.hs.http.R.string.please_scan_correct), ShadowToast.getTextOfLatestToast())
        assertTrue(qr.isFinishing)
        // The scanner finishes and opens a new scanner, so the user can scan again.
        assertEquals(QRActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun deviceOfAnotherAccountShowsItsOwnerAndOnlyGoesBack() {
        val sn = "5000000000003"
        CloudStandIn.addDevice(sn, "IPC", 0)
        // The device is bound to a different account first; the signIn() call after it switches
        // back to the default test account.
        CloudStandIn.deviceBinds(sn, signIn("owner@example.com").userId, "t")
        signIn()
        typeSerial(sn)
        val tip = Robolectric.buildActivity(Device4gTipActivity::class.java, nextStartedActivity()).setup().get()
        waitUntil("owner shown") { tip.text(R.id.next) == str(com.hs.http.R.string.device_bind_back) }
        // The owner's name is taken from the cloud, so the expected text follows whatever form the
        // cloud gives it in.
        val shownOwner = runBlocking { LongSeHttp.getDeviceSimpleInfo(1, sn).await().data?.device_owner } // the owner's name, as the cloud gives it
        assertEquals(String.format(str(com.hs.http.R.string.device_bind_by_user), shownOwner), tip.text(R.id.device_name_tv))
        tip.click(R.id.next)
        // For someone else's device the button only closes the tip page and starts nothing.
        assertTrue(tip.isFinishing)
        assertEquals(null, nextStartedActivity())
    }

    @Test
    fun serialTheCloudDoesNotKnowKeepsItsTipPage() {
        signIn()
        typeSerial("5000000000009")
        val tip = Robolectric.buildActivity(Device4gTipActivity::class.java, nextStartedActivity()).setup().get()
        // The tip page waits for its lookup's dialog to close before the button can be judged.
        waitUntil("look-up failed") { ShadowDialog.getLatestDialog()?.isShowing == false }
        tip.click(R.id.next)
        // After a failed lookup the button neither closes the page nor starts anything.
        assertFalse(tip.isFinishing)
        assertEquals(null, nextStartedActivity())
    }

    /**
     * Holds the last intent caught by shadowNext(), since that intent cannot be read a second time
     * from nextStartedActivity().
     */
    private var lastStarted: android.content.Intent? = null
    private fun shadowNext() = nextStartedActivity()?.also { lastStarted = it }
}
