/*
 * Exercises the message alert settings: the do-not-disturb switch and its time window, vibration,
 * ring length and ringtone, the older notification page, and finally an alarm push judged against
 * those settings. Screens are opened from the intents that SkipActivityManage and each page start.
 * Every choice is then read back from HsStringCache, MessageUtil or a freshly built screen. Wheel
 * turns are replayed with the change listener called by hand, since NumberPicker.setValue does not
 * report the change. The last test shifts the default time zone so that the current moment is
 * noon, and restores it at the end.
 */
package com.aliyun.iot.ilop.mellaza.page.my.message

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.devicesetting.MessageNotDisturbActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.MessageNotificationActivity
import com.aliyun.iot.ilop.mellaza.page.widget.timePicker.PickTimeView
import com.aliyun.iot.ilop.mellaza.utils.MessageUtil
import com.fenlenia.lsplat.basepush.PushNotificationCallbackManager
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone

class MessageSettingTest : AppTest() {

    /**
     * Read on each use, so it names the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The screen the app calls SkipActivityManage from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Checks that the intent targets the expected class, then builds the screen and runs a
     * simulated second of main-looper work so its loads finish.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * The button is marked pressed before the click, so the click looks like a touch rather than a
     * change made from code.
     */
    private fun tap(button: CompoundButton) {
        button.isPressed = true
        button.performClick()
    }

    /** Turns the picker's wheels to hh:mm as a finger would (the wheels report each change). */
    private fun pick(activity: Activity, hour: Int, minute: Int) {
        val picker = activity.findViewById<PickTimeView>(R.id.pick_time)
        // Child 0 of the picker is the hour wheel and child 2 is the minute wheel.
        for ((index, value) in listOf(0 to hour, 2 to minute)) {
            val wheel = picker.getChildAt(index) as NumberPicker
            val old = wheel.value
            wheel.value = value
            // NumberPicker.setValue does not notify listeners, so the change is reported by hand
            // from the wheel's old value to the new one, for example to 22 for the hour.
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
        }
    }

    @Test
    fun doNotDisturbAndItsTimeWindowAreSavedAndShown() {
        SkipActivityManage.startMessageSettingActivity(host)
        var settings = open(MessageSettingActivity::class.java, shadowOf(app).nextStartedActivity)
        // The first tap turns do-not-disturb on, which hides the time row; the second tap turns it
        // off again before the row is clicked.
        tap(settings.findViewById(R.id.msg_disturb_switch))
        assertTrue(MessageUtil.isDisturb())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.msg_time_rl).visibility)
        tap(settings.findViewById(R.id.msg_disturb_switch))
        assertFalse(MessageUtil.isDisturb())

        settings.findViewById<View>(R.id.msg_time_rl).performClick()
        val time = open(MessageTimeActivtiy::class.java, shadowOf(settings).nextStartedActivity)
        // The wheels first set the start time; end_time_tv switches them to the end time.
        pick(time, 22, 0)
        time.findViewById<View>(R.id.end_time_tv).performClick()
        pick(time, 23, 30)
        time.findViewById<View>(R.id.save_tv).performClick()

        assertTrue(time.isFinishing)
        // Only the stored start is checked here; the whole window is checked through the label
        // below.
        assertTrue(HsStringCache.getInstance().queryCache("disturbStartTime", "").isNotEmpty())
        // A new settings screen reads the stored window back, so the label proves the window was
        // saved and not just held by the first screen.
        settings = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get()
        assertEquals("22:00 - 23:30", settings.findViewById<TextView>(R.id.disturb_time_tv).text.toString())
    }

    @Test
    fun anEndBeforeTheStartIsRefused() {
        SkipActivityManage.startMessageTimeActivity(host)
        val time = open(MessageTimeActivtiy::class.java, shadowOf(app).nextStartedActivity)
        pick(time, 9, 0)
        time.findViewById<View>(R.id.end_time_tv).performClick()
        pick(time, 8, 0)
        time.findViewById<View>(R.id.save_tv).performClick()
        // Lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(com.hs.http.R.string.alarm_time_tip), ShadowToast.getTextOfLatestToast())
        // The window is refused: the time screen stays open and no start time is stored.
        assertFalse(time.isFinishing)
        assertEquals("", HsStringCache.getInstance().queryCache("disturbStartTime", ""))
    }

    @Test
    fun vibrationRingLengthAndRingtoneAreSaved() {
        SkipActivityManage.startMessageSettingActivity(host)
        val settings = open(MessageSettingActivity::class.java, shadowOf(app).nextStartedActivity)
        settings.findViewById<View>(R.id.msg_voice_rl).performClick()
        val voice = open(MessageVoiceSettingActivity::class.java, shadowOf(settings).nextStartedActivity)
        tap(voice.findViewById(R.id.voice_shock_switch))
        // The spinner's position itself is what gets stored, so position 3 is saved as "3" under
        // alarm_time.
        voice.findViewById<Spinner>(R.id.beep_spinner).setSelection(3)
        // Runs the looper so the selection listener has run before the settings are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(MessageUtil.isShockAlarm())
        assertEquals("3", HsStringCache.getInstance().queryCache("alarm_time", "0"))

        voice.findViewById<View>(R.id.voice_define_rl).performClick()
        val ring = open(MessageVoiceTypeActivtiy::class.java, shadowOf(voice).nextStartedActivity)
        // The third row of the ringtone list (index 2) is chosen, and that index is stored as the
        // defined ring.
        ring.findViewById<RecyclerView>(R.id.sound_recycle_view).getChildAt(2).findViewById<View>(R.id.sound_layout).performClick()
        assertEquals("2", MessageUtil.getDefinedRing())
    }

    @Test
    fun olderNotificationPageOpensItsDoNotDisturbTime() {
        SkipActivityManage.startMessageNotificationActivity(host)
        // On the older notification page, the not_disturb_time_ll row must start
        // MessageNotDisturbActivity, which open() checks.
        val page = open(MessageNotificationActivity::class.java, shadowOf(app).nextStartedActivity)
        page.findViewById<View>(R.id.not_disturb_time_ll).performClick()
        open(MessageNotDisturbActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    /** The alert settings reach an alarm push: inside the do-not-disturb window it is silent, outside it rings and vibrates. */
    @Test
    fun alarmPushFollowsTheAlertSettings() {
        // Saved so the finally block can put the real zone back for later tests.
        val zone = TimeZone.getDefault()
        // the app reads the phone's clock: in this zone it is noon now, so 00:00-23:59 holds it and 00:00-01:00 does not
        TimeZone.setDefault(SimpleTimeZone((43_200_000 - System.currentTimeMillis() % 86_400_000).toInt(), "noon"))
        try {
            HsStringCache.getInstance().addCache("is_agrees_server", "true")
            HSApplication.getInstance().init() // registers the push handler
            // Every MediaPlayer the app creates is collected, to tell whether a ring played.
            val players = mutableListOf<ShadowMediaPlayer>()
            ShadowMediaPlayer.setCreateListener { _, player -> players += player }
            val ring = Uri.parse("android.resource://${app.packageName}/${com.hs.http.R.raw.music_2}")
            // Registers the ring resource with the shadow player as a 3,000 ms clip with no
            // preparation delay, which the shadow player needs before it accepts that source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), ShadowMediaPlayer.MediaInfo(3_000, 0))
            app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0) // a phone's is on
            // The shadows of the vibrator and the notification manager show what the push caused.
            val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

            SkipActivityManage.startMessageSettingActivity(host)
            val settings = open(MessageSettingActivity::class.java, shadowOf(app).nextStartedActivity)
            settings.findViewById<View>(R.id.msg_voice_rl).performClick()
            val voice = open(MessageVoiceSettingActivity::class.java, shadowOf(settings).nextStartedActivity)
            // Vibration on, a ring length picked and ring index 2 chosen, the same kinds of choice
            // as the earlier test.
            tap(voice.findViewById(R.id.voice_shock_switch))
            voice.findViewById<Spinner>(R.id.beep_spinner).setSelection(4) // 60 s
            voice.findViewById<View>(R.id.voice_define_rl).performClick()
            open(MessageVoiceTypeActivtiy::class.java, shadowOf(voice).nextStartedActivity)
                .findViewById<RecyclerView>(R.id.sound_recycle_view).getChildAt(2).findViewById<View>(R.id.sound_layout).performClick()
            // Sets the window to fromHour:00 through toHour:toMinute, saves it, then delivers an
            // alarm push for IPC0001 and waits for its notification, which is posted under
            // amId.hashCode() as its id. Each call uses its own am_id so the two notifications
            // stay apart.
            fun doNotDisturb(fromHour: Int, toHour: Int, toMinute: Int, amId: String) {
                settings.findViewById<View>(R.id.msg_time_rl).performClick()
                val time = open(MessageTimeActivtiy::class.java, shadowOf(settings).nextStartedActivity)
                pick(time, fromHour, 0)
                time.findViewById<View>(R.id.end_time_tv).performClick()
                pick(time, toHour, toMinute)
                time.findViewById<View>(R.id.save_tv).performClick()
                PushNotificationCallbackManager.getInstance().onReceiverMessage(0, 1, "Motion detected", "IPC 0001 saw motion", "high", "{}",
                    mutableMapOf<String, Any>("am_id" to amId, "device_id" to "IPC0001", "type" to 1))
                waitUntil("notification") { notifications.getNotification(amId.hashCode()) != null }
            }

            // 00:00–23:59 holds noon, so the notification alerts only as a group summary, no
            // player is created and nothing vibrates.
            doNotDisturb(0, 23, 59, "1")
            assertEquals(Notification.GROUP_ALERT_SUMMARY, notifications.getNotification("1".hashCode()).groupAlertBehavior)
            assertTrue(players.isEmpty())
            assertFalse(vibrator.isVibrating)

            // 00:00–01:00 does not hold noon, so the notification alerts fully, music_2 (the ring
            // chosen above) plays and the phone vibrates.
            doNotDisturb(0, 1, 0, "2")
            assertEquals(Notification.GROUP_ALERT_ALL, notifications.getNotification("2".hashCode()).groupAlertBehavior)
            // single() also fails if the push created more than one player.
            assertEquals(DataSource.toDataSource(app, ring), players.single().dataSource)
            assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
            assertTrue(vibrator.isVibrating)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
