package com.hs.devicepair.ui

import android.Manifest
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hs.http.LongSeHttp
import com.hs.smart.util.MD5Util
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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
        waitUntil("device list") { main.findViewById<View>(R.id.addDeviceBtn)?.isShown == true }
        main.findViewById<View>(R.id.addDeviceBtn).performClick()
        val pairing = Robolectric.buildActivity(HsDevicePairingActivity::class.java, nextStartedActivity()).setup().get()
        waitUntil("type list") { pairing.viewWithText(str(R.string.hs_device_add_smarthub)) != null }
        assertEquals(R.id.hsDevicePairTypeFragment, pairing.screen)
        assertTrue(pairing.viewWithText(str(R.string.hs_device_add_nvr)) != null)
    }

    @Test
    fun choosingNvrOpensTheQrScanner() {
        grant(Manifest.permission.CAMERA)
        val pairing = startPairing().get()
        waitUntil { pairing.viewWithText(str(R.string.hs_device_add_nvr)) != null }
        pairing.clickText(str(R.string.hs_device_add_nvr))
        assertEquals(QRActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun smartHubIsBoundWithANewPasswordAndNamed() {
        val user = signIn()
        val hub = "1000000000001"
        CloudStandIn.addDevice(hub, "HUB", 0)
        CloudStandIn.setDeviceOnline(hub, true)
        grant(Manifest.permission.CAMERA)
        val pairing = startPairing().get()
        waitUntil { pairing.viewWithText(str(R.string.hs_device_add_smarthub)) != null }
        pairing.clickText(str(R.string.hs_device_add_smarthub))
        waitUntil("scan page") { pairing.screen == R.id.hsDevicePairScanQrCodeFragment }
        pairing.click(R.id.tvInputManual)
        pairing.type(R.id.tv_edit, hub)
        pairing.click(R.id.tv_confirm)
        waitUntil("connect type") { pairing.screen == R.id.hsDevicePairSmartHubConnectTypeFragment }
        pairing.click(R.id.btnWiredConnect)
        pairing.click(R.id.btnNext)
        waitUntil("password page") { pairing.screen == R.id.hsDevicePairSmartHubInitPasswordFragment }
        pairing.type(R.id.etPassword, "Abcd1234")
        pairing.click(R.id.btnNext)
        waitUntil("name page") { pairing.screen == R.id.hsDevicePairDeviceNameConfigureFragment }
        pairing.type(R.id.etDeviceName, "Hall")
        pairing.click(R.id.setComplete)
        waitUntil("finished") { pairing.isFinishing }
        assertEquals("Hall", deviceName(hub))
        assertEquals(user.userId, runBlocking { LongSeHttp.getDeviceSimpleInfo(1, hub).await().data?.device_user_id })
    }

    /** The page after the reset page: both Wi-Fi ways start at the reset device page (DEVICE_TYPE 1). */
    private fun resetPageToWifi(pairing: HsDevicePairingActivity, button: Int) {
        pairing.click(R.id.checkbox)
        pairing.click(button)
        pairing.click(R.id.tv_right) // "my Wi-Fi is 2.4 GHz"
        waitUntil("Wi-Fi page") { pairing.screen == R.id.hsDevicePairConfigureWiFiFragment && pairing.text(R.id.etWifiName) == "Home" }
        pairing.type(R.id.etWifiPassword, "wifi-secret")
        pairing.click(R.id.btnStartPairing)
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
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        joinWifi("Home")
        val controller = startPairing(type = 1)
        val pairing = controller.get()
        resetPageToWifi(pairing, R.id.btnPairedByAP)
        assertEquals(R.id.hsDevicePairConnectDeviceApFragment, pairing.screen)
        joinWifi("SV-$camera")
        pairing.click(R.id.btnStartPairing) // the system Wi-Fi settings, where the user joins the hotspot
        controller.pause().resume()
        waitUntil("Wi-Fi sent") { StandInPlatform.getConfig(camera, 0, "wifi_config") != null }
        val sent = JsonParser.parseString(StandInPlatform.getConfig(camera, 0, "wifi_config")).asJsonObject
        assertEquals("Home", sent["ssid"].asString)
        cameraBinds(camera, user.userId, sent["random_code"].asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil("name page") { pairing.screen == R.id.hsDevicePairDeviceNameConfigureFragment }
    }

    @Test
    fun qrCodePairingShowsTheWifiAsAQrCodeForTheCamera() {
        val user = signIn()
        val camera = "2000000000003"
        CloudStandIn.addDevice(camera, "IPC", 0)
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        joinWifi("Home")
        val pairing = startPairing(type = 1).get()
        resetPageToWifi(pairing, R.id.btnPairedByQrCode)
        waitUntil("QR page") { pairing.screen == R.id.hsDevicePairGenerateQrCodeFragment }
        val bitmap = (pairing.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val code = JsonParser.parseString(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text).asJsonObject
        assertEquals(listOf("Home", "wifi-secret", user.userId), listOf(code["s"].asString, code["p"].asString, code["id"].asString))
        pairing.click(R.id.checkbox) // "I heard the camera read the Wi-Fi"
        pairing.click(R.id.btnNext)
        assertEquals(R.id.hsDevicePairApPairingFragment, pairing.screen)
        cameraBinds(camera, user.userId, code["r"].asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil("name page") { pairing.screen == R.id.hsDevicePairDeviceNameConfigureFragment }
    }
}

private fun joinWifi(ssid: String) {
    val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
    val info = ShadowWifiInfo.newInstance()
    shadowOf(info).setSSID(ssid)
    shadowOf(wifi).setConnectionInfo(info)
}

private fun deviceName(id: String) = runBlocking { LongSeHttp.getDeviceById(id).await().data?.device_name }
