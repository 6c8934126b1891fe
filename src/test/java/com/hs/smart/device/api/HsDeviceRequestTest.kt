package com.hs.smart.device.api

import android.os.Looper
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.http.LongSeHttp
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.param.WiFiListWrapper
import com.hs.smart.bean.response.TimeSynchronizeBean
import com.hs.smart.util.DeviceCaches
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** Device settings sent through the device platform: HsDeviceRequest (controlParam) and DeviceRequestWork (httpSDKParam). */
class HsDeviceRequestTest : AppTest() {

    /** A camera bound to the signed-in user, as the home page loads and caches it. */
    private fun camera(id: String = "IPC000001"): LongSeDevice = runBlocking {
        val user = signIn()
        CloudStandIn.addDevice(id, "IPC", 0)
        CloudStandIn.deviceBinds(id, user.userId, "token-1")
        val list = LongSeHttp.getDeviceListV2(1, 100).await().data!!
        DeviceCaches.getInstance().updateDeviceList(list)
        // first throws if the bound camera is missing from the cloud's list, failing the setup
        // early.
        list.first { it.deviceId == id }
    }

    /**
     * Implements both callback interfaces, so one type serves HsDeviceRequest and the NVR
     * controllers. Either callback sets done, keeping data or error for the asserts.
     */
    private class Result<T> : HsDeviceSettingCallback<T>, NVRSettingCallback<T> {
        var done = false
        var data: T? = null
        var error: String? = null
        override fun onSuccess(data: T) { this.data = data; done = true }
        override fun onFailed(error: String?) { this.error = error; done = true }
    }

    private fun <T> Result<T>.await(): Result<T> = also { r -> waitUntil("device reply") { r.done } }

    @Test
    fun aTimeSetOnTheDeviceIsReadBack() {
        val device = camera()
        val time = TimeSynchronizeBean().apply { time = TimeSynchronizeBean.ThisTimeBean().apply { year = 2025; month = 3; day = 14; hour = 9; minute = 26; second = 53 } }
        val set = Result<Void>()
        NVRSettingRequestManager.getController(device.deviceId).setTimeConfig(device, time, set)
        assertEquals(null, set.await().error)

        val read = Result<TimeSynchronizeBean>()
        NVRSettingRequestManager.getController(device.deviceId).getTimeConfig(device, read)
        // The read-back is compared down to the minute; seconds are left out.
        assertEquals(listOf(2025, 3, 14, 9, 26), read.await().data!!.time.let { listOf(it.year, it.month, it.day, it.hour, it.minute) })
    }

    @Test
    fun whatTheCameraReportsIsParsedIntoTheReply() {
        val device = camera()
        StandInPlatform.putConfig(device.deviceId, 0, "action:4", """{"wifiList":[{"ssid":"Home","signal":"80"}]}""")
        val wifi = Result<WiFiListWrapper>()
        HsDeviceRequest.getInstance().getDeviceWifi(device.deviceId, wifi)
        assertEquals("Home", wifi.await().data!!.wifiList!!.single().ssid)
    }

    @Test
    fun anOfflineCameraReportsThatItCannotBeReached() {
        val device = camera()
        StandInPlatform.setOnline(device.deviceId, false)
        val wifi = Result<WiFiListWrapper>()
        HsDeviceRequest.getInstance().getDeviceWifi(device.deviceId, wifi)
        // An offline camera makes the wifi request fail with the description HsDeviceRequest gives
        // for code 400.
        assertEquals(HsDeviceRequest.getErrorDescription(400), wifi.await().error)

        val time = Result<TimeSynchronizeBean>()
        NVRSettingRequestManager.getController(device.deviceId).getTimeConfig(device, time)
        // A failure also sets done, so await returns, and data stays null.
        assertEquals(null, time.await().data)
    }

    @Test
    fun aDeviceTheAppDoesNotKnowIsRefusedBeforeSending() {
        // No camera() call here, so the device is unknown. setApplication lets the request read
        // its error string.
        HsDeviceRequest.getInstance().setApplication(RuntimeEnvironment.getApplication())
        val wifi = Result<WiFiListWrapper>()
        HsDeviceRequest.getInstance().getDeviceWifi("UNKNOWN01", wifi)
        // The error is read with no await, so the refusal is delivered before getDeviceWifi
        // returns.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.hs.smart.device.R.string.hs_common_device_param_exception), wifi.error)
        // Nothing reached the platform, showing the refusal happens before sending.
        assertEquals(0, StandInPlatform.getRequests().size)
    }
}
