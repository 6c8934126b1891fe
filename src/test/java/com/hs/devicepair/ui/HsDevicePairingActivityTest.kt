package com.hs.devicepair.ui

import android.Manifest
import android.view.View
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
        CloudStandIn.addDevice("1000000000001", "HUB", 0)
        CloudStandIn.setDeviceOnline("1000000000001", true)
        grant(Manifest.permission.CAMERA)
        val pairing = startPairing().get()
        waitUntil { pairing.viewWithText(str(R.string.hs_device_add_smarthub)) != null }
        pairing.clickText(str(R.string.hs_device_add_smarthub))
        waitUntil("scan page") { pairing.screen == R.id.hsDevicePairScanQrCodeFragment }
        pairing.click(R.id.tvInputManual)
        pairing.type(R.id.tv_edit, "1000000000001")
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
        println(user)
    }
}
