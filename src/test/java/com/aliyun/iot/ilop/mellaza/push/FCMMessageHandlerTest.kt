package com.aliyun.iot.ilop.mellaza.push

import android.app.NotificationManager
import android.content.Context
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.fenlenia.lsplat.basepush.PushNotificationCallbackManager
import com.hs.smart.util.HsStringCache
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FCMMessageHandlerTest : AppTest() {

    @Test
    fun explore() {
        HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
        PushNotificationCallbackManager.getInstance().onReceiverMessage(0, 1, "Motion", "Front door", "high", "{}",
            mutableMapOf<String, Any>("am_id" to "12", "device_id" to "IPC0001", "type" to 1))
        val nm = HSApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitUntil("notification") { shadowOf(nm).allNotifications.isNotEmpty() }
        val n = shadowOf(nm).allNotifications[0]
        println("NOTIF " + shadowOf(n).contentTitle + " / " + shadowOf(n).contentText + " " + n.contentIntent)
        val pi = shadowOf(n.contentIntent)
        println("INTENT " + pi.savedIntent + " " + pi.savedIntent.extras)
    }
}
