/*
 * Sends the one-key call broadcast straight to PullActivityBroadcastReceiver with the screen off
 * and then on. The test expects a held wake lock only in the first case.
 */
package com.aliyun.iot.ilop.mellaza.receiver

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/** The one-key call broadcast (extras iotid, QUICK_CONVERSATION_ACTION) wakes the screen when it is off. */
class PullActivityBroadcastReceiverTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The explicit intent names the receiver class, so only this receiver gets it.
     */
    private fun call() = app.sendBroadcast(Intent(app, PullActivityBroadcastReceiver::class.java)
        .putExtra("iotid", "IPC0001").putExtra("QUICK_CONVERSATION_ACTION", 1))

    @Test
    fun callWakesScreenThatIsOff() {
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)
        call()
        // Delivery runs on the main looper, so the test waits for a wake lock to be recorded.
        waitUntil("broadcast handled") { ShadowPowerManager.getLatestWakeLock() != null }
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun callLeavesScreenThatIsOnAlone() {
        // Wake locks recorded by earlier runs are cleared, so a null below means this call took
        // none.
        ShadowPowerManager.clearWakeLocks()
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(true)
        call()
        // Idling delivers the broadcast first, so the null is not just an undelivered call.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowPowerManager.getLatestWakeLock())
    }
}
