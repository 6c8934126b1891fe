/*
 * Tests an alarm's detail page, opened from the device's message list. Every case goes through
 * openDetail(). That helper optionally claims the free cloud plan first, seeds one motion alarm
 * and remembers its id in amId, then opens the detail by clicking the only row. Because the detail
 * fills its views from Retrofit replies, the class has those replies delivered on the main thread.
 * Cloud reads in the tests therefore go through awaitOnMain.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.hs.http.LongSeHttp
import com.hs.http.NetCall
import com.hs.smart.db.DBHelper
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.cloud.CloudStandIn

/** An alarm message's detail (MessageDetailFragment in nav_device_message), opened from the device's message list. */
class MessageDetailFragmentTest : HomeTestBase() {

    /**
     * Runs once before any test in the class, so every detail sees its replies on the thread a
     * phone would use.
     */
    companion object {
        /** The detail sets its views from a Retrofit reply, which a phone delivers on the main thread. */
        @BeforeClass @JvmStatic
        fun mainThreadReplies() = AppTest.retrofitOnMainThread()
    }

    /**
     * Set by openDetail() and read by recordedClipPlays() to find the clip URL for that same
     * alarm.
     */
    private lateinit var amId: String

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The camera (with the free cloud plan, so alarms are recorded, when [cloud]) with one motion alarm, opened from its list. */
    private fun openDetail(cloud: Boolean): DeviceMessageListActivity {
        bindDevice("IPC0001")
        if (cloud) {
            var claimed = false
            // The claim reports back through a callback; failed() is left empty, so a refused
            // claim shows up as the wait below timing out.
            OwnRequestControl.getInstance().payFreeOrder("IPC0001", true, 1, 1, object : NetCall {
                override fun success(data: String?) { claimed = true }
                override fun failed(error: String?) {}
            })
            waitUntil("free cloud plan") { claimed }
        }
        // Keeps the id the cloud returns so later steps can look up this alarm's clip.
        amId = CloudStandIn.addAlarmMessage("IPC0001", 0, 1)
        val main = startMain(1)
        rowView<View>(main, "IPC0001", R.id.iconMessage).performClick()
        val activity = Robolectric.buildActivity(DeviceMessageListActivity::class.java, nextStarted()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("message") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // The detail is a fragment inside the list activity, so the helper waits for its view
        // rather than for a new activity.
        waitUntil("detail") { fragment(activity, MessageDetailFragment::class.java)?.view != null }
        return activity
    }

    @Test
    fun showsAlarmTypeAndDeviceAndMarksItRead() {
        val activity = openDetail(cloud = false)
        assertEquals(string(com.hs.http.R.string.move_event), activity.findViewById<TextView>(R.id.message_mode_tx).text.toString())
        // Only a containment check: the field may hold more than the device name.
        assertTrue(activity.findViewById<TextView>(R.id.message_dev_tx).text.contains("IPC 0001"))
        waitUntil("read on cloud") {
            // Uses awaitOnMain instead of runBlocking because replies in this class are delivered
            // on the main thread. The alarm counts as read once the single cloud message reports
            // isRead.
            awaitOnMain(LongSeHttp.getMessageList("IPC0001", null, 0, null, 1)).data!!.list!!.single().isRead
        }
    }

    @Test
    fun recordedClipPlays() {
        val activity = openDetail(cloud = true)
        val play = activity.findViewById<View>(R.id.player_play)
        waitUntil("play button") { play.visibility == View.VISIBLE }
        // the clip the cloud handed out, as the player would find it
        val clip = DeviceCaches.getInstance().getMessageVideoUrl(amId)
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before
        // playback of it can begin; 30_000 is the clip length in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(30_000, 0))
        play.performClick()
        // Checked right after the click: starting playback hides the play button and shows the
        // player view.
        assertEquals(View.GONE, play.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.play_view).visibility)
    }

    @Test
    fun downloadsRecordedClip() {
        // Granted before the detail opens, so the download is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openDetail(cloud = true)
        DBHelper.getInstance().init(RuntimeEnvironment.getApplication()) // the album's database, opened by HSApplication.init() after the agreement
        // The download control is the right-hand image in the detail's title bar.
        val download = activity.findViewById<View>(R.id.message_notification_title).findViewById<View>(R.id.right_img)
        waitUntil("download button") { download.visibility == View.VISIBLE }
        download.performClick()
        // The download waits for a confirmation popup; pressing its sure button starts it.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.sure).performClick()
        waitUntil("downloaded clip in the album") { activity.findViewById<View>(R.id.play_down).visibility == View.VISIBLE }
    }
}
