/*
 * Turns an incoming push message into an alert. It reads alarm fields from the data map, tells
 * in-app listeners through EventBus, may play a ring or vibrate, and posts a system notification
 * that opens StartActivityV2. Tapping the notification delivers the device id and am_id as extras
 * through a one-shot PendingIntent built by getMainActivityIntent. onClickNotify instead restarts
 * the same activity in a fresh task. The do-not-disturb state is read once and controls the ring,
 * the vibration and the notification's silent flag together.
 */
package com.aliyun.iot.ilop.mellaza.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2
import com.aliyun.iot.ilop.mellaza.utils.MessageUtil
import com.fenlenia.lsplat.basepush.bean.PushReceiverDataBean
import com.fenlenia.lsplat.basepush.interfaces.IPushNotifyCallback
import com.hs.http.R
import com.hs.smart.bean.HsRecentlyDeviceAlertMessage
import com.hs.smart.bean.HsRecentlyDeviceAlertMessageInfo
import com.hs.smart.log.LogUtils
import org.greenrobot.eventbus.EventBus

class FCMMessageHandler : IPushNotifyCallback {
    /**
     * onReceiverMessage FCM推送消息接收回调
     *
     */
    override fun onReceiverMessage(
        type: Int,
        notifactionId: Int,
        notifactionTitle: String?,
        notifactionContent: String?,
        notifactionPriority: String?,
        dataJsonStr: String?,
        mapDatas: MutableMap<String, Any>?
    ) {
        LogUtils.d(
            "FCMMessageHandler: 收到推送消息 dataJsonStr:$dataJsonStr notifactionContent:$notifactionContent"
        )
       var am_id: String = ""
        // Because the id is derived from am_id, a repeat push for the same am_id replaces its
        // notification. Pushes without am_id all share this fixed id and replace one another.
        var notify_id: Int = 5643126
        var deviceId = ""
        // When a device_id is present, the channel id becomes that device id, so on Android O and
        // later each device gets its own channel.
        var channelId: CharSequence = "Acmecam device alarm"
        if (mapDatas != null) {
            if (mapDatas.containsKey("am_id")) {
                am_id = mapDatas["am_id"].toString()
                notify_id = am_id.hashCode()
            }
            if (mapDatas.containsKey("device_id")) {
                val deviceIdObjValue = mapDatas["device_id"]
                deviceId = deviceIdObjValue.toString()
                channelId = deviceId

                val alarmTypeObjValue = mapDatas["type"]
                // The type is passed on only if the map holds it as an Int. A missing value, or
                // one of another type such as a String, falls back to 1.
                var alarmType = if (mapDatas.containsKey("type") && alarmTypeObjValue is Int){
                    alarmTypeObjValue
                }else{
                    1
                }
                // Only pushes carrying device_id reach in-app subscribers, flagged as one new
                // message of this type.
                EventBus.getDefault().post(HsRecentlyDeviceAlertMessage().also {
                    it.device_id = deviceId
                    it.alarm_info = HsRecentlyDeviceAlertMessageInfo().also {data ->
                        data.have_new_message = 1
                        data.type = alarmType.toString()
                    }
                })
            }
        }
        val nf = HSApplication.getInstance()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Inside the do-not-disturb window the alarm stays silent; otherwise the chosen ring plays when the alarm sound is on
        // and the phone vibrates when vibration is on.
        val quiet = MessageUtil.inDisturbArea()
        if (!quiet && MessageUtil.isNotifyAlarm()) MessageUtil.getDefinedRing(HSApplication.getInstance())?.let { MessageUtil.getInstance().playRing(it, HSApplication.getInstance()) }
        if (!quiet && MessageUtil.isShockAlarm()) HSApplication.getInstance().getSystemService(Vibrator::class.java).vibrate(1000)
        val builder = NotificationCompat.Builder(HSApplication.getInstance(), channelId.toString()).apply {
            setContentTitle(notifactionTitle)
                .setContentText(notifactionContent)
                .setContentIntent(
                    getMainActivityIntent(
                        HSApplication.getInstance(),
                        "MESSAGE_INCOME",
                        deviceId,
                        am_id
                    )
                )
                .setTicker("")
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSilent(quiet)
        }
        // Channels exist only from Android O on. The channel is created on every push with high
        // importance and is named after the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId.toString(),
                HSApplication.getInstance().getString(R.string.longplus_app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            nf.createNotificationChannel(channel)
            builder.setChannelId(channelId.toString())
        }
        builder.setSmallIcon(com.hs.main.R.mipmap.hs_logo)
        nf.notify(notify_id, builder.build())
    }

    /**
     * 点击FCM通知
     *
     */
    override fun onClickNotify(type: Int, pushReceiverDataBean: PushReceiverDataBean?) {
        // Using the current time as the action makes each launch intent distinct. The flags start
        // StartActivityV2 in a new task and clear any activity already in that task.
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            action = System.currentTimeMillis().toString()
            putExtra("MESSAGE_TYPE", "MESSAGE_TYPE")

            addCategory(Intent.CATEGORY_LAUNCHER)
            component = ComponentName(
                HSApplication.getInstance(),
                StartActivityV2::class.java
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        HSApplication.getInstance().startActivity(intent)
    }

    override fun onReceiverError(type: Int, e: Exception?) {
    }


    /**
     * Each intent gets the current time as its action, so PendingIntent.getActivity treats it as
     * new even with request code 0, and an earlier notification's extras do not replace this
     * one's. FLAG_ONE_SHOT lets the intent fire only once.
     */
    private fun getMainActivityIntent(context: Context, messageType: String = "MESSAGE_TYPE", deviceId: String, am_id: String): PendingIntent? {
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            action = System.currentTimeMillis().toString()
            putExtra("MESSAGE_TYPE", messageType)
            putExtra("device_id", deviceId)
            putExtra("am_id", am_id)
            addCategory(Intent.CATEGORY_LAUNCHER)
            component = ComponentName(
                context,
                StartActivityV2::class.java
            )
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
    }
}
