package com.fenlenia.lsplat.basepush.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2
import com.fenlenia.lsplat.basepush.utils.NotificationUtil
import com.hs.smart.util.HsStringCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification the push SDK shows itself: its tap is the ACTION_CLICK_NOTIFY broadcast, which opens the app. */
class ClickNotificationReceiverTest : AppTest() {

    /** The app, once the user agreed, shows a motion alarm; the notification it put up. */
    private fun motionNotification(): Notification {
        val app = RuntimeEnvironment.getApplication()
        HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
        NotificationUtil.sendNotification(app, "Motion detected", "IPC 0001 saw motion", "", mutableMapOf<String, Any>("am_id" to "42"), 1, 1, 0)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        return manager.allNotifications.single()
    }

    @Test
    fun tapBroadcastOpensStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        motionNotification().fullScreenIntent.send()
        waitUntil("start screen opened") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StartActivityV2::class.java.name, next.component!!.className)
        assertEquals("MESSAGE_TYPE", next.getStringExtra("MESSAGE_TYPE"))
    }

    /** A tap on the notification itself (its content intent) opens the app too. */
    @Test
    fun tapOnNotificationOpensStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        motionNotification().contentIntent.send()
        waitUntil("start screen opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(StartActivityV2::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
