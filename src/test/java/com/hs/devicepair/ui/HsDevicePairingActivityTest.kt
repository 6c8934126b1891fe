/*
 * Each test takes one way of adding a device through HsDevicePairingActivity. Each test first sets
 * up cloud state with CloudStandIn and device or LAN state with StandInPlatform. It then signs in,
 * grants permissions and starts pairing with a type, mode, device or hub id, and follows the
 * navigation by destination id through pairing.screen and waitForScreen. Where the device must act
 * after receiving the Wi-Fi, cameraBinds binds it with a sign built from the random code the app
 * sent. Results are read back from the cloud (owner, name) or from configs the device side
 * recorded.
 */
package com.hs.devicepair.ui

import android.Manifest
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.hardware.Camera
import android.view.SurfaceView
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.aliyun.iot.aep.sdk.scan.camera.CameraManager
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager
import com.hs.http.LongSeHttp
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.MD5Util
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowWifiInfo
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.aliyun.iot.ilop.mellaza.page.my.contact.QRActivity
import com.hs.devicepair.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/** The jobs of adding a device, each from the screen the app opens for it. */
class HsDevicePairingActivityTest : AppTest() {

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun addButtonOfTheDeviceListOpensTheTypePicker() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The safe call tolerates the button not being inflated yet while the list loads.
        waitUntil("device list") { main.findViewById<View>(R.id.addDeviceBtn)?.isShown == true }
        main.findViewById<View>(R.id.addDeviceBtn).performClick()
        val pairing = Robolectric.buildActivity(HsDevicePairingActivity::class.java, nextStartedActivity()).setup().get()
        waitUntil("type list") { pairing.viewWithText(str(R.string.hs_device_add_smarthub)) != null }
        // The type picker is the first destination after the add button.
        assertEquals(R.id.hsDevicePairTypeFragment, pairing.screen)
        assertTrue(pairing.viewWithText(str(R.string.hs_device_add_nvr)) != null)
    }

    @Test
    fun choosingNvrOpensTheQrScanner() {
        grant(Manifest.permission.CAMERA)
        val pairing = startPairing().get()
        waitUntil { pairing.viewWithText(str(R.string.hs_device_add_nvr)) != null }
        pairing.clickText(str(R.string.hs_device_add_nvr))
        // NVR leaves the activity for QRActivity instead of moving to another destination.
        assertEquals(QRActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun smartHubIsBoundWithANewPasswordAndNamed() {
        val user = signIn()
        val hub = "1000000000001"
        CloudStandIn.addDevice(hub, "HUB", 0)
        // The hub is registered and online before pairing, so binding it by serial can succeed.
        CloudStandIn.setDeviceOnline(hub, true)
        grant(Manifest.permission.CAMERA)
        val pairing = startPairing().get()
        waitUntil { pairing.viewWithText(str(R.string.hs_device_add_smarthub)) != null }
        pairing.clickText(str(R.string.hs_device_add_smarthub))
        waitForScreen(pairing, R.id.hsDevicePairScanQrCodeFragment)
        // Manual entry replaces scanning: the serial is typed into tv_edit.
        pairing.click(R.id.tvInputManual)
        pairing.type(R.id.tv_edit, hub)
        pairing.click(R.id.tv_confirm)
        waitForScreen(pairing, R.id.hsDevicePairSmartHubConnectTypeFragment)
        pairing.click(R.id.btnWiredConnect)
        pairing.click(R.id.btnNext)
        waitForScreen(pairing, R.id.hsDevicePairSmartHubInitPasswordFragment)
        pairing.type(R.id.etPassword, "Abcd1234")
        pairing.click(R.id.btnNext)
        waitForScreen(pairing, R.id.hsDevicePairDeviceNameConfigureFragment)
        pairing.type(R.id.etDeviceName, "Hall")
        pairing.click(R.id.setComplete)
        waitUntil("finished") { pairing.isFinishing }
        assertEquals("Hall", deviceName(hub))
        // The owner on the cloud must be the signed-in user.
        assertEquals(user.userId, runBlocking { LongSeHttp.getDeviceSimpleInfo(1, hub).await().data?.device_user_id })
    }

    @Test
    fun hubConnectedWirelesslyIsResetThenGivenTheWifi() {
        signIn()
        CloudStandIn.addDevice("1000000000006", "HUB", 0)
        val pairing = typeHubSerial("1000000000006")
        waitForScreen(pairing, R.id.hsDevicePairSmartHubConnectTypeFragment)
        pairing.click(R.id.btnWirelessConnect)
        pairing.click(R.id.btnNext)
        waitForScreen(pairing, R.id.hsDevicePairSmartHubResetFragment)
        pairing.click(R.id.checkbox) // "the hub is reset"
        pairing.click(R.id.btnPairedByAP)
        assertEquals(R.id.hsDevicePairConfigureWiFiFragment, pairing.screen)
    }

    @Test
    fun forgottenHubPasswordStartsOverAtTheConnectionChoice() {
        val pairing = hubPasswordPage("1000000000007")
        pairing.click(R.id.tvForgetPassword)
        assertEquals(R.id.hsDevicePairSmartHubForgetPasswordFragment, pairing.screen)
        pairing.click(R.id.btnNext)
        // The forgot-password page leads back to the connection choice, not on to the password.
        assertEquals(R.id.hsDevicePairSmartHubConnectTypeFragment, pairing.screen)
    }

    @Test
    fun hubConnectPageGoesOnAgainAfterComingBackToIt() {
        val pairing = hubPasswordPage("1000000000008")
        // Back from the password page lands on the connect-device step; idle lets the pop finish.
        pairing.onBackPressed()
        idle()
        assertEquals(R.id.hsDevicePairSmartHubConnectDeviceFragment, pairing.screen)
        pairing.click(R.id.btnNext)
        waitForScreen(pairing, R.id.hsDevicePairSmartHubInitPasswordFragment)
    }

    /** What the camera does with the Wi-Fi and pairing code it got: it binds itself and reports the sign the app polls with. */
    private fun cameraBinds(camera: String, userId: String, randomCode: String) =
        CloudStandIn.deviceBinds(camera, userId, MD5Util.getMD5Encoding("wifi-secret$randomCode").uppercase())

    @Test
    fun apPairingSendsTheWifiThroughTheDeviceHotspot() {
        val user = signIn()
        val camera = "2000000000002"
        CloudStandIn.addDevice(camera, "IPC", 0)
        StandInPlatform.addLanDevice(camera, "IPC", "127.0.0.1", 6000)
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE) // the Wi-Fi one Android grants at install
        // The phone is on "Home" before pairing starts, and that network later appears as the ssid
        // sent.
        joinWifi("Home")
        val controller = startPairing(type = 1)
        val pairing = controller.get()
        resetPageToWifi(pairing, R.id.btnPairedByAP)
        assertEquals(R.id.hsDevicePairConnectDeviceApFragment, pairing.screen)
        // The hotspot name is "SV-" followed by the camera serial.
        joinWifi("SV-$camera")
        pairing.click(R.id.btnStartPairing) // the system Wi-Fi settings, where the user joins the hotspot
        // Pause and resume stand for the user coming back from the system Wi-Fi settings, after
        // which the Wi-Fi is sent.
        controller.pause().resume()
        waitUntil("Wi-Fi sent") { StandInPlatform.getConfig(camera, 0, "wifi_config") != null }
        val sent = JsonParser.parseString(StandInPlatform.getConfig(camera, 0, "wifi_config")).asJsonObject
        assertEquals("Home", sent["ssid"].asString)
        // The camera binds with the uppercase MD5 of "wifi-secret" plus the random_code it
        // received; for code "ab" that is the hash of "wifi-secretab".
        cameraBinds(camera, user.userId, sent["random_code"].asString)
        // Five seconds of looper time let the app's polling see the bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitForScreen(pairing, R.id.hsDevicePairDeviceNameConfigureFragment)
    }

    @Test
    fun apPairingGoesOnWhenTheRightHotspotIsJoinedAfterAWrongOne() {
        signIn()
        val camera = "2000000000004"
        CloudStandIn.addDevice(camera, "IPC", 0)
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        joinWifi("Home")
        val controller = startPairing(deviceId = camera, type = 1)
        val pairing = controller.get()
        resetPageToWifi(pairing, R.id.btnPairedByAP)
        assertEquals(R.id.hsDevicePairConnectDeviceApFragment, pairing.screen)
        // A hotspot whose serial differs from the camera being added.
        joinWifi("SV-2000000000005") // another camera's hotspot
        pairing.click(R.id.btnStartPairing)
        controller.pause().resume()
        idle()
        // The wrong hotspot brings a notice; dismissing it must leave the AP page in place.
        pairing.clickText(str(R.string.hs_common_known))
        assertEquals(R.id.hsDevicePairConnectDeviceApFragment, pairing.screen)
        joinWifi("SV-$camera")
        pairing.click(R.id.btnStartPairing)
        controller.pause().resume()
        // With the right hotspot the same button and resume lead on to AP pairing.
        waitForScreen(pairing, R.id.hsDevicePairApPairingFragment)
    }

    @Test
    fun qrCodePairingShowsTheWifiAsAQrCodeForTheCamera() {
        val user = signIn()
        val camera = "2000000000003"
        CloudStandIn.addDevice(camera, "IPC", 0)
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE) // the Wi-Fi one Android grants at install
        joinWifi("Home")
        val pairing = startPairing(type = 1).get()
        resetPageToWifi(pairing, R.id.btnPairedByQrCode)
        waitForScreen(pairing, R.id.hsDevicePairGenerateQrCodeFragment)
        // The code is JSON: s is the ssid, p the Wi-Fi password, id the user id and r the random
        // code.
        val code = JsonParser.parseString(readQrCode(pairing.findViewById(R.id.ivQrCode))).asJsonObject
        assertEquals(listOf("Home", "wifi-secret", user.userId), listOf(code["s"].asString, code["p"].asString, code["id"].asString))
        pairing.click(R.id.checkbox) // "I heard the camera read the Wi-Fi"
        pairing.click(R.id.btnNext)
        assertEquals(R.id.hsDevicePairApPairingFragment, pairing.screen)
        // The random code from the QR code builds the sign, as in AP pairing.
        cameraBinds(camera, user.userId, code["r"].asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitForScreen(pairing, R.id.hsDevicePairDeviceNameConfigureFragment)
    }

    @Test
    fun deviceIsAddedByItsSerialNumber() {
        val user = signIn()
        CloudStandIn.addDevice("3000000000001", "IPC", 0)
        // Type 3 opens straight on the serial-number page.
        val pairing = startPairing(type = 3).get()
        assertEquals(R.id.hsDevicePairBySnFragment, pairing.screen)
        pairing.typeInPage("3000000000001")
        pairing.click(R.id.btnSubmit)
        waitUntil("added") { pairing.isFinishing }
        assertEquals(user.userId, runBlocking { LongSeHttp.getDeviceSimpleInfo(1, "3000000000001").await().data?.device_user_id })
    }

    @Test
    fun fourGCameraScannedIsStartedUpAndAdded() {
        val user = signIn()
        val camera = "4000000000001"
        CloudStandIn.addDevice(camera, "4G-IPC", 0)
        grant(Manifest.permission.CAMERA)
        val controller = startPairing(type = 2)
        val pairing = controller.get()
        idle()
        // Type 2 starts HsScanActivity for a result instead of a destination inside pairing.
        val scanIntent = shadowOf(pairing).nextStartedActivityForResult
        assertEquals(HsScanActivity::class.java.name, scanIntent.intent.component?.className)
        val scan = Robolectric.buildActivity(HsScanActivity::class.java, scanIntent.intent).setup().get()
        scan.click(R.id.tvInputManual)
        scan.type(R.id.tv_edit, camera)
        scan.click(R.id.tv_confirm)
        assertTrue(scan.isFinishing)
        // The scan's result is handed to pairing by hand with the intent pairing started it with.
        shadowOf(pairing).receiveResult(scanIntent.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        waitForScreen(pairing, R.id.hsDevicePairStartupDeviceFragment)
        pairing.click(R.id.btnDeviceConnectedSuccess) // "the camera's light shows it is on the 4G network"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitForScreen(pairing, R.id.hsDevicePairDeviceNameConfigureFragment)
        assertEquals(user.userId, runBlocking { LongSeHttp.getDeviceSimpleInfo(1, camera).await().data?.device_user_id })
    }

    @Test
    fun apnSettingsAreShownAsAQrCodeForA4gCameraThatDidNotStart() {
        CloudStandIn.addDevice("4000000000002", "4G-IPC", 0)
        val pairing = startPairing(type = 4, deviceId = "").get()
        // Navigation jumps directly to the start-up step, skipping the scan.
        pairing.nav.navigate(R.id.hsDevicePairStartupDeviceFragment) // where a scanned 4G camera leads
        idle()
        pairing.click(R.id.btnDeviceConnectedFailure)
        val link = pairing.findViewById<TextView>(R.id.tvApnTip).text as Spanned
        // The tip must hold exactly one ClickableSpan; its onClick is called directly to open the
        // APN page.
        link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(pairing.findViewById(R.id.tvApnTip))
        idle()
        assertEquals(R.id.hsDeviceApnSettingFragment, pairing.screen)
        pairing.type(R.id.inputApn, "internet.example")
        pairing.type(R.id.inputUserName, "apn-user")
        pairing.type(R.id.apnPassword, "apn-pass")
        // The same button moves through the APN steps; the checkbox is ticked between steps 2 and
        // 3.
        pairing.click(R.id.btnDeviceConnectedSuccess) // step 2: put the camera in APN mode
        pairing.click(R.id.checkbox)
        pairing.click(R.id.btnDeviceConnectedSuccess) // step 3: the QR code
        val apn = JsonParser.parseString(readQrCode(pairing.findViewById(R.id.ivQrCode))).asJsonObject
        // The APN code uses keys apn, una and psd.
        assertEquals(listOf("internet.example", "apn-user", "apn-pass"), listOf(apn["apn"].asString, apn["una"].asString, apn["psd"].asString))
    }

    @Test
    fun hubOnTheLanIsFoundAndChosen() {
        signIn()
        val hub = "1000000000002"
        CloudStandIn.addDevice(hub, "HUB", 0)
        CloudStandIn.setDeviceOnline(hub, true)
        StandInPlatform.addLanDevice(hub, "HUB", "127.0.0.1", 6001)
        grant(Manifest.permission.CAMERA)
        val pairing = startPairing(type = 4).get()
        assertEquals(R.id.hsDevicePairScanQrCodeFragment, pairing.screen)
        pairing.click(R.id.tvIntranetDevice)
        waitUntil("LAN list") { pairing.viewWithText(hub) != null }
        pairing.clickText(hub)
        // A hub picked from the LAN goes to its password step, skipping the connection choice.
        waitForScreen(pairing, R.id.hsDevicePairSmartHubInitPasswordFragment)
    }

    @Test
    fun cameraNearTheHubIsAddedToIt() {
        val user = signIn()
        val hub = "1000000000003"
        val camera = "5000000000003"
        CloudStandIn.addDevice(hub, "HUB", 0)
        CloudStandIn.deviceBinds(hub, user.userId, "t")
        StandInPlatform.putConfig(hub, -1, "action:13", """{"cameraList":[{"deviceId":"$camera","camIpAddress":"127.0.0.1","camPort":6002}]}""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The hub must be in DeviceCaches before pairing is started with its id.
        waitUntil("the device list") { DeviceCaches.getInstance().getDeviceBeanByDeviceId(hub) != null }
        val pairing = startPairing(hubId = hub, type = 5).get() // as the device list opens it for a hub without cameras
        pairing.click(R.id.tvIntranetDevice)
        waitUntil("cameras near the hub") { pairing.viewWithText(camera) != null }
        pairing.clickText(camera)
        pairing.click(R.id.tv_right) // "add it"
        waitForScreen(pairing, R.id.hsDevicePairResetDeviceFragment)
        pairing.click(R.id.checkbox)
        pairing.click(R.id.btnHubIpcNetworkConfig)
        waitForScreen(pairing, R.id.hsPairConfirmFragment)
        assertEquals(str(R.string.hs_device_add_hub_ipc_success), pairing.text(R.id.deviceConfirmTipTv))
        // action:14 on the hub records the camera it was asked to add.
        val bound = JsonParser.parseString(StandInPlatform.getConfig(hub, -1, "action:14")).asJsonObject
        assertEquals(camera, bound["deviceId"].asString)
    }

    @Test
    fun deviceSettingsRenameTheDeviceOnTheNamePage() {
        val user = signIn()
        CloudStandIn.deviceBinds("6000000000001", user.userId, "t")
        // Mode 5 opens directly on the name page.
        val pairing = startPairing(deviceId = "6000000000001", mode = 5).get() // as DeviceSettingsHomeFragment opens it
        assertEquals(R.id.hsDevicePairDeviceNameConfigureFragment, pairing.screen)
        // Tapping a preset name fills etDeviceName with it.
        pairing.clickText(str(R.string.hs_device_bedroom))
        assertEquals(str(R.string.hs_device_bedroom), pairing.text(R.id.etDeviceName))
        pairing.click(R.id.setComplete)
        waitUntil("renamed") { pairing.isFinishing }
        assertEquals(str(R.string.hs_device_bedroom), deviceName("6000000000001"))
    }

    @Test
    fun phoneCameraReadsTheCodeOfACameraForTheHub() {
        signIn()
        val camera = "5000000000004"
        CloudStandIn.addDevice(camera, "IPC", 0)
        grant(Manifest.permission.CAMERA)
        // A back-facing camera is registered so the scanner has one to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val pairing = startPairing(hubId = "1000000000004", type = 5).get()
        showToCamera(pairing.page, pairing.findViewById(R.id.surfaceView), camera)
        waitForScreen(pairing, R.id.hsDevicePairResetDeviceFragment) // nobody's camera yet: reset it, then give it the Wi-Fi
        // The scanned serial ends up in the reset page's view model.
        assertEquals(camera, (pairing.page as HsDevicePairResetDeviceFragment).getMViewModel().mBoundDeviceDeviceId)
    }
}
