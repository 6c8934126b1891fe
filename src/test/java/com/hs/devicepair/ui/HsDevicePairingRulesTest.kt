/*
 * Robolectric tests that drive HsDevicePairingActivity through its pairing pages the way a user
 * would, and check what each page accepts or refuses. Each test first signs in through AppTest and
 * seeds devices, bindings and online state in CloudStandIn. It then opens the page with
 * startPairing or typeHubSerial, types and clicks through the PairingScreens helpers, and asserts
 * the nav destination, a view's text or the open dialogs. The timing test moves the main looper's
 * clock forward with idleFor so no real time passes.
 */
package com.hs.devicepair.ui

import android.Manifest
import android.os.Looper
import android.view.View
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.my.contact.QRActivity
import com.hs.devicepair.R
import com.hs.smart.util.SPUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The rules the pairing pages rest on: what they accept, and what they show when the device or the cloud says no. */
class HsDevicePairingRulesTest : AppTest() {

    /**
     * Resolves a string resource against the application, so assertions match whatever localized
     * text the pages show.
     */
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun cameraAllowedWhileItsDialogIsOpenGoesOnToScanning() {
        val pairing = startPairing().get()
        // The hub option shows only after the page has laid out, and clickText throws when no view
        // shows the text.
        waitUntil { pairing.viewWithText(str(R.string.hs_device_add_nvr)) != null }
        pairing.clickText(str(R.string.hs_device_add_nvr))
        // Granting after the dialog is open and before confirming checks that confirm re-reads the
        // permission instead of using what was true when the dialog opened.
        grant(Manifest.permission.CAMERA) // in the system settings, while the app's dialog asks for it
        pairing.clickText(str(R.string.hs_common_confirm))
        // nextStartedActivity skips permission-request intents, so a leftover request cannot hide
        // whether the scanner activity started.
        assertEquals(QRActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun codeThatIsNotASerialNumberIsCalledInvalid() {
        // The other serials in these tests have 13 digits; a 14-digit code must be refused on the
        // confirm page.
        val pairing = typeHubSerial("12345678901234") // 14 digits
        waitForScreen(pairing, R.id.hsPairConfirmFragment)
        assertEquals(str(R.string.hs_common_qrcode_is_invalid), pairing.text(R.id.deviceConfirmTipTv))
    }

    @Test
    fun hubOfThisAccountIsAlreadyAdded() {
        val user = signIn()
        CloudStandIn.addDevice("1000000000011", "HUB", 0)
        // Binding the hub to the signed-in user's id makes the cloud report it as already added to
        // this account.
        CloudStandIn.deviceBinds("1000000000011", user.userId, "t")
        val pairing = typeHubSerial("1000000000011")
        waitForScreen(pairing, R.id.hsPairConfirmFragment)
        assertEquals(str(R.string.hs_pair_added_device), pairing.text(R.id.deviceConfirmTipTv))
        pairing.click(R.id.deviceConfirmKnow)
        // Tapping the acknowledge button ends the whole pairing activity, not just the page.
        assertTrue(pairing.isFinishing)
    }

    @Test
    fun unknownSerialIsRefusedWithTheCloudsMessage() {
        signIn()
        typeHubSerial("1999999999999").also {
            // Matched literally because the refusal text comes from the cloud, not from resources;
            // the page must stay on the scan screen.
            waitUntil("refusal") { it.dialogText().contains("The device is not online or does not exist") }
            assertEquals(R.id.hsDevicePairScanQrCodeFragment, it.screen)
        }
    }

    @Test
    fun offlineHubCannotBeConnectedByCable() {
        signIn()
        CloudStandIn.addDevice("1000000000012", "HUB", 0)
        // Offline is set explicitly, so choosing the cable fails on the connect page and shows a
        // retry dialog.
        CloudStandIn.setDeviceOnline("1000000000012", false)
        val pairing = typeHubSerial("1000000000012")
        waitForScreen(pairing, R.id.hsDevicePairSmartHubConnectTypeFragment)
        pairing.click(R.id.btnWiredConnect)
        pairing.click(R.id.btnNext)
        waitUntil("connect failed") { pairing.dialogText().contains(str(R.string.hs_device_connect_failed_retry_tips)) }
        assertEquals(R.id.hsDevicePairSmartHubConnectDeviceFragment, pairing.screen)
    }

    @Test
    fun newHubPasswordNeedsEightCharactersOfTwoKinds() {
        val pairing = hubPasswordPage("1000000000013")
        val next = pairing.findViewById<View>(R.id.btnNext)
        // Cases: letters only fail, six mixed characters fail on length, letters with digits pass,
        // capitals with symbols pass; the password is the assertion message, so a failure names
        // its case.
        for ((password, accepted) in listOf("abcdefgh" to false, "abc123" to false, "abcd1234" to true, "ABCD!@#$" to true)) {
            pairing.type(R.id.etPassword, password)
            assertEquals(password, accepted, next.isEnabled)
        }
    }

    @Test
    fun hubOfAnotherAccountOffersToChangeTheBinding() {
        CloudStandIn.addDevice("1000000000014", "HUB", 0)
        CloudStandIn.setDeviceOnline("1000000000014", true)
        // Signing in as the owner first supplies the owner's userId; the signIn on the next line
        // then switches to the test account, so this order matters.
        CloudStandIn.deviceBinds("1000000000014", signIn("owner@example.com").userId, "t")
        signIn()
        val pairing = typeHubSerial("1000000000014")
        waitForScreen(pairing, R.id.hsDevicePairSmartHubConnectTypeFragment)
        pairing.click(R.id.btnWiredConnect)
        pairing.click(R.id.btnNext)
        waitForScreen(pairing, R.id.hsDevicePairSmartHubBoundFragment)
        pairing.click(R.id.btnChangeBinding)
        waitForScreen(pairing, R.id.hsDevicePairSmartHubInitPasswordFragment)
        // Change binding reuses the password page, and only its button label differs from a new
        // hub's.
        assertEquals(str(R.string.hs_device_change_binding), pairing.text(R.id.btnNext))
    }

    @Test
    fun pairingThatHearsNothingFor100SecondsFailsAndRetryStartsAgain() {
        signIn()
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        joinWifi("Home")
        val pairing = startPairing(type = 1).get()
        resetPageToWifi(pairing, R.id.btnPairedByQrCode)
        waitForScreen(pairing, R.id.hsDevicePairGenerateQrCodeFragment)
        pairing.click(R.id.checkbox)
        pairing.click(R.id.btnNext)
        // After 99 s of looper time the page is still pairing, one second short of the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(99))
        assertEquals(R.id.hsDevicePairApPairingFragment, pairing.screen)
        // Two more seconds take the total to 101 s, past the 100 s limit, so the failure page
        // follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitForScreen(pairing, R.id.hsDevicePairFailureFragment)
        pairing.click(R.id.btnRetry)
        assertEquals(R.id.hsDevicePairApPairingFragment, pairing.screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After retry and 3 s the countdown reads 3S, not 104S, so the timer restarted from zero.
        assertEquals("3S", pairing.text(R.id.tvCountDown)) // counting from 0 again
    }

    @Test
    fun wifiPasswordIsRememberedForItsNetworkOnlyAfterAPairingSucceeds() {
        val user = signIn()
        CloudStandIn.addDevice("2000000000011", "IPC", 0)
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        joinWifi("Home")
        val pairing = startPairing(type = 1).get()
        resetPageToWifi(pairing, R.id.btnPairedByQrCode)
        waitForScreen(pairing, R.id.hsDevicePairGenerateQrCodeFragment)
        // Reads the "r" field of the JSON that the shown QR code encodes; it feeds the value
        // passed to deviceBinds on the next steps.
        val code = com.google.gson.JsonParser.parseString(readQrCode(pairing.findViewById(R.id.ivQrCode))).asJsonObject["r"].asString
        pairing.click(R.id.checkbox)
        pairing.click(R.id.btnNext)
        // While pairing is still pending, nothing is remembered for the network "Home".
        assertEquals("", SPUtils.getInstance(pairing).getString("Home"))
        // The bind value is the uppercased MD5 of the Wi-Fi password followed by the QR code's "r"
        // value.
        CloudStandIn.deviceBinds("2000000000011", user.userId, com.hs.smart.util.MD5Util.getMD5Encoding("wifi-secret$code").uppercase())
        // Five seconds of looper time let the pairing page notice the binding and move on to
        // naming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitForScreen(pairing, R.id.hsDevicePairDeviceNameConfigureFragment)
        assertEquals("wifi-secret", SPUtils.getInstance(pairing).getString("Home"))
    }

    @Test
    fun blankDeviceNameCannotBeSaved() {
        val user = signIn()
        CloudStandIn.deviceBinds("6000000000011", user.userId, "t")
        // Mode 5 with a device id opens directly on the naming page, since the test types into
        // etDeviceName without navigating.
        val pairing = startPairing(deviceId = "6000000000011", mode = 5).get()
        pairing.type(R.id.etDeviceName, "   ")
        assertFalse(pairing.findViewById<View>(R.id.setComplete).isEnabled)
        // Surrounding spaces are allowed, and the saved name on the last line comes back trimmed
        // as "Porch".
        pairing.type(R.id.etDeviceName, " Porch ")
        pairing.click(R.id.setComplete)
        waitUntil("renamed") { pairing.isFinishing }
        assertEquals("Porch", deviceName("6000000000011"))
    }
}
