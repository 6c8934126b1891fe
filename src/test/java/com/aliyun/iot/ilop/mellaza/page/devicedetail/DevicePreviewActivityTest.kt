package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.View
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.aliyun.iot.ilop.mellaza.page.main.viewmodel.LoginViewModel
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Test
import org.robolectric.Robolectric

class DevicePreviewActivityTest : HomeTestBase() {

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) { Exception("EXIT $status").printStackTrace(); System.err.flush(); throw SecurityException("exit") }
        })
        bindDevice("NVR0001", "NVR", 2)
        val main = startMain(1)
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.out.println("UNCAUGHT in $t"); e.printStackTrace(System.out) }
        GlobalScope.launch(Dispatchers.Main) { LoginViewModel().loginBvAndA4x(user.getBVPlatformLoginCertificate()) }
        waitUntil("platform login") { PlatformManager.getInstance().isLogin }
        rowView<View>(main, "NVR0001", R.id.previewIvContainer).performClick()
        val intent = nextStarted()!!
        val activity = Robolectric.buildActivity(DevicePreviewActivity::class.java, intent).setup().get()
        try { waitUntil("live") { StandInPlatform.getRequests().any { it.contains("play_live") } } } catch (e: Throwable) { println("NOLIVE $e") }
        for (i in 0..100) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        StandInPlatform.getRequests().forEach { println("REQ $it") }
        activity.findViewById<View>(R.id.capture_btn).performClick()
        for (i in 0..100) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        println("FINISHING ${activity.isFinishing}")
    }
}
