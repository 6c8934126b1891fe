package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.View
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.aliyun.iot.ilop.mellaza.page.main.viewmodel.LoginViewModel
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache
import com.xc.lvision.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import standin.cloud.CloudStandIn

/**
 * Tests of the media part: a signed-in user logged in on the device platform (as Login2Activity and StartFragment
 * do before the main screen) and the live view opened from the device's row on the Devices tab.
 */
abstract class MediaTestBase : HomeTestBase() {

    /** What Login2Activity keeps of the sign-in (the platform server) and the platform login StartFragment then does. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun platformLogin() {
        StringCache.getInstance().addCache("http_req_server_ip_app_cache", "127.0.0.1")
        StringCache.getInstance().addCache("http_req_server_port_app_cache", CloudStandIn.start().replace(Regex(".*:(\\d+)/$"), "$1"))
        StringCache.getInstance().addCache("http_req_server_tcp_port_app_cache", "0")
        GlobalScope.launch(Dispatchers.Main) { LoginViewModel().loginBvAndA4x(user.getBVPlatformLoginCertificate()) }
        waitUntil("platform login") { PlatformManager.getInstance().isLogin }
    }

    /** The live view of a bound device with [channels] cameras, opened with its row's preview on the Devices tab. */
    fun openLive(deviceId: String = "NVR0001", model: String = "NVR", channels: Int = 2): DevicePreviewActivity {
        bindDevice(deviceId, model, channels)
        val main = startMain(1)
        platformLogin()
        rowView<View>(main, deviceId, R.id.previewIvContainer).performClick()
        val intent = nextStarted()!!
        assertEquals(DevicePreviewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DevicePreviewActivity::class.java, intent).setup().get()
    }
}
