/*
 * Handles a quick-call broadcast. It reads the calling device's id and an action code from the
 * intent extras and logs the id. If the screen is off, it wakes the screen with a timed wake lock.
 */
package com.aliyun.iot.ilop.mellaza.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.hs.smart.log.LogUtils

class PullActivityBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            val iotId = getStringExtra("iotid")
            val action = getIntExtra("QUICK_CONVERSATION_ACTION",0)
            LogUtils.d("一键呼叫广播:来电设备id -> $iotId")

            context?.let {
                val pm = it.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!pm.isInteractive) {
                    val wl = pm.newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP or
                                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "longse:notification"
                    )
                    // The lock is released on its own after the 10-second timeout, so there is no
                    // matching release call.
                    wl.acquire(10000)
                }
            }

        }
    }
}
