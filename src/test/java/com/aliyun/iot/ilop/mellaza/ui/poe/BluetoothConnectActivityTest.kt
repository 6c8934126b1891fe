package com.aliyun.iot.ilop.mellaza.ui.poe

import android.Manifest
import android.content.Intent
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.ui.DeviceOfflineActivity
import com.hs.devicepair.ui.click
import com.hs.devicepair.ui.grant
import com.hs.devicepair.ui.nextStartedActivity
import com.hs.devicepair.ui.text
import com.hs.smart.bean.LongSeDevice
import com.google.gson.JsonParser
import com.xc.p2pVideo.StandInPlatform
import androidx.recyclerview.widget.RecyclerView
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn
import com.aliyun.iot.ilop.mellaza.ui.ModyfyRoomAndNicknameActivity
import com.hs.devicepair.ui.type
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Setting up a device's network over Bluetooth, from the page of an offline device. */
class BluetoothConnectActivityTest : AppTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun android() = retrofitOnMainThread() // WifiBindViewModel publishes the replies with setValue
    }

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** This host has no Bluetooth adapter: the connection fails and the page offers to check again. */
    @Test
    fun offlineDeviceIsConnectedOverBluetooth() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        val device = LongSeDevice().apply { setDeviceId("7000000000001"); is_support_bluetooth = 1; status = 0 }
        // as Device4gTipActivity opens it for an offline device that can be set up over Bluetooth
        val offline = Robolectric.buildActivity(DeviceOfflineActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceOfflineActivity::class.java).putExtra("dev_idk", device)).setup().get()
        offline.click(R.id.to_bluetooth_connect)
        val connect = Robolectric.buildActivity(BluetoothConnectActivity::class.java, nextStartedActivity()).setup().get()
        assertEquals(str(com.hs.http.R.string.bluetooth_connect_error), connect.text(R.id.connect_tips))
        assertEquals(str(com.hs.http.R.string.check_device_status_again), connect.text(R.id.to_bluetooth_connect))
    }

    /** The device's network can't be read without Bluetooth, but a static address is checked before it is sent. */
    @Test
    fun staticAddressIsCheckedBeforeItGoesToTheDevice() {
        val info = Robolectric.buildActivity(BluetoothNetInfoActivity::class.java).setup().get()
        for ((id, v) in listOf(R.id.ip_edit to "192.168.1.300", R.id.mask_edit to "255.255.255.0", R.id.gate_edit to "192.168.1.1", R.id.dns_edit to "8.8.8.8")) info.type(id, v)
        info.click(R.id.to_bluetooth_connect)
        assertEquals(str(com.hs.http.R.string.bluetooth_config_net_check_input), ShadowToast.getTextOfLatestToast())
        info.type(R.id.ip_edit, "192.168.1.30")
        info.click(R.id.to_bluetooth_connect)
        val check = org.robolectric.Shadows.shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(BluetoothCheckNetStatusActivity::class.java.name, check.component?.className)
    }

    /** A PoE device not yet set up (activate_status 0): its time zone and daylight saving go to the device, its admin gets the user's password, then a verified e-mail address. */
    @Test
    fun newPoeDeviceIsSetUpFromItsTimeZoneToItsEmail() {
        signInLooping()
        val id = "7000000000002"
        StandInPlatform.putConfig(id, 0, "/api/system/summer-time", """{"summerTime":{"timeIsDst":0}}""")
        val device = LongSeDevice().apply { setDeviceId(id); activate_status = 0; status = 1 }
        // as Device4gTipActivity opens it (ChooseZoneActivity.start)
        val zones = Robolectric.buildActivity(ChooseZoneActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChooseZoneActivity::class.java).putExtra("dev_kk", device)).setup().get()
        val list = zones.findViewById<RecyclerView>(R.id.zone_list)
        waitUntil("zone list") { list.childCount > 2 }
        list.getChildAt(2).performClick()
        zones.click(R.id.next_step)
        waitUntil("zone set") { zones.isFinishing }
        val set = JsonParser.parseString(StandInPlatform.getConfig(id, 0, "/api/system/time-zone")).asJsonObject
        assertEquals(2, set["timeFomat"].asJsonObject["timeZone"].asInt)
        val dst = Robolectric.buildActivity(SettingDeviceDaylightTimeActivity::class.java, nextStartedActivity()).setup().get()
        waitUntil("DST read") { dst.text(R.id.start_time_value) == "00:00" }
        dst.click(R.id.daylight_saving_time_switch)
        waitUntil("DST set") { StandInPlatform.getConfig(id, 0, "/api/system/summer-time")!!.contains("\"timeIsDst\":1") }
        dst.click(R.id.next_step)
        val password = Robolectric.buildActivity(WifiSettingPasswordActivity::class.java, nextStartedActivity()).setup().get()
        waitUntil("users read") { ShadowDialog.getLatestDialog()?.isShowing == false }
        password.type(R.id.new_password_first, "Abcd1234")
        password.type(R.id.new_password_again, "Abcd1234")
        password.click(R.id.next_step)
        waitUntil("password set") { password.isFinishing }
        assertTrue(StandInPlatform.getConfig(id, 0, "/api/system/user-manager-app")!!.contains("Abcd1234"))
        val email = Robolectric.buildActivity(WifiSettingEmailActivity::class.java, nextStartedActivity()).setup().get()
        email.type(R.id.account_email, "cam@example.com")
        email.click(R.id.send_code)
        waitUntil("code sent") { CloudStandIn.lastCode("cam@example.com") != null && email.text(R.id.send_code) == "99s" }
        email.type(R.id.code, CloudStandIn.lastCode("cam@example.com")!!)
        email.click(R.id.next_step)
        waitUntil("e-mail set") { email.isFinishing }
        assertEquals(ModyfyRoomAndNicknameActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertTrue(StandInPlatform.getConfig(id, 0, "/api/system/secure-mailbox")!!.contains("cam@example.com"))
    }

    /** A page of a device that went offline, started with the device under "dev_kk", once its read has failed. */
    private fun <A : android.app.Activity> openForOfflineDevice(page: Class<A>, id: String): A {
        signInLooping()
        StandInPlatform.setOnline(id, false)
        val device = LongSeDevice().apply { setDeviceId(id); activate_status = 0; status = 1 }
        val activity = Robolectric.buildActivity(page, Intent(RuntimeEnvironment.getApplication(), page).putExtra("dev_kk", device)).setup().get()
        waitUntil("read failed") { ShadowDialog.getLatestDialog()?.isShowing == false }
        return activity
    }

    /** A device that can't be read (it went offline): its daylight saving rows open no picker until the settings are read. */
    @Test
    fun daylightRowsOfAnUnreadDeviceOpenNothing() {
        // as ChooseZoneActivity opens it (SettingDeviceDaylightTimeActivity.start)
        val dst = openForOfflineDevice(SettingDeviceDaylightTimeActivity::class.java, "7000000000003")
        dst.click(R.id.start_month)
        assertNull(dst.supportFragmentManager.findFragmentByTag("select_month"))
    }

    /** A device whose users can't be read (it went offline): a valid new password then leaves the page where it is. */
    @Test
    fun passwordOfAnUnreadDeviceStaysOnThePage() {
        // as SettingDeviceDaylightTimeActivity opens it (WifiSettingPasswordActivity.start)
        val password = openForOfflineDevice(WifiSettingPasswordActivity::class.java, "7000000000004")
        password.type(R.id.new_password_first, "Abcd1234")
        password.type(R.id.new_password_again, "Abcd1234")
        password.click(R.id.next_step)
        assertFalse(password.isFinishing)
    }
}
