package com.aliyun.iot.ilop.mellaza.push

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2
import com.aliyun.iot.ilop.mellaza.page.message.MessageDetailFragment
import com.fenlenia.lsplat.basepush.PushNotificationCallbackManager
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * Alarm push: the push SDK hands a received FCM message to PushNotificationCallbackManager (Firebase itself delivers
 * nothing here), FCMMessageHandler (registered by HSApplication.init) shows it, and its tap opens the alarm.
 */
class FCMMessageHandlerTest : HomeTestBase() {

    companion object {
        /** The alarm's detail sets its views from a Retrofit reply, which a phone delivers on the main thread. */
        @BeforeClass @JvmStatic
        fun mainThreadReplies() = AppTest.retrofitOnMainThread()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** What the push service hands over for an alarm of the device. */
    private fun receivePush(amId: String, deviceId: String) =
        PushNotificationCallbackManager.getInstance().onReceiverMessage(0, 1, "Motion detected", "IPC 0001 saw motion", "high", "{}",
            mutableMapOf<String, Any>("am_id" to amId, "device_id" to deviceId, "type" to 1))

    @Test
    fun pushShowsNotificationThatOpensTheApp() {
        // agreeing to the service terms runs init(), which opens the push channel and registers the handler
        HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
        receivePush("42", "IPC0001")
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil("notification") { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("IPC 0001 saw motion", shadowOf(notification).contentText.toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartActivityV2::class.java.name, tap.component!!.className)
        assertEquals("42", tap.getStringExtra("am_id"))
        assertEquals("IPC0001", tap.getStringExtra("device_id"))
    }

    /** Each alarm gets its own notification; the same alarm pushed again replaces its notification. */
    @Test
    fun notificationPerAlarm() {
        HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
        receivePush("42", "IPC0001")
        receivePush("43", "IPC0001")
        receivePush("42", "IPC0001")
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil("notifications") { manager.allNotifications.size == 2 }
        elapse(1_000)
        assertEquals(2, manager.allNotifications.size)
    }

    /** The tap's extras reach MainActivity through StartActivityV2 and StartFragment; it opens the alarm's detail. */
    @Test
    fun tappedPushOpensAlarmDetail() {
        bindDevice("IPC0001")
        val amId = CloudStandIn.addAlarmMessage("IPC0001", -1, 1)
        val main = startMain(1, amId = amId, deviceId = "IPC0001")
        elapse(500) // MainActivity opens the message 500 ms after it starts
        waitUntil("alarm detail") { fragment(main, MessageDetailFragment::class.java)?.view != null }
        waitUntil("alarm shown") {
            main.findViewById<TextView>(R.id.message_mode_tx).text.toString() == app.getString(com.hs.http.R.string.move_event)
        }
    }
}
