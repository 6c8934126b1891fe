/*
 * Opens an NVR's multi-channel live view by its route and checks that live video, SD-card playback
 * and cloud clips play and stop as tabs, clips and days change. The checks use the requests
 * StandInPlatform records and the cloud page's player. openNvrLive binds a two-channel NVR, signs
 * in to the platform and waits until both channels are asked to play live. cloudTabWithClip adds
 * cloud service and alarm clips for channel index 0 and opens the cloud tab. The player comes from
 * HSCloudVideoFragment's private mPlayer field, with the fragment found from its list.
 */
package com.mellaza.longsevideo.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.page.devicedetail.MediaTestBase
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.hs.smart.constants.ArouterPath
import com.hs.smart.iotplayers.player.LongSeCloudVideoPlayer
import com.mellaza.longsevideo.R
import com.xc.p2pVideo.StandInPlatform
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale
import standin.cloud.CloudStandIn

/** The NVR's multi-channel live view (HSLiveActivity, route /hsMedia/nvr/live): live, SD-card playback and cloud video of its channels. */
class HSLiveActivityTest : MediaTestBase() {

    /**
     * Matches substrings of any recorded request. Keeping the JSON quoting and bracket means
     * "\"channels\":[0]" does not match a request for [0,1].
     */
    private fun sent(cmd: String, channel: String) = StandInPlatform.getRequests().any { it.contains(cmd) && it.contains(channel) }

    /** The live view of a two-channel NVR, opened by its route once the device list is loaded, with both channels playing. */
    private fun openNvrLive(): HSLiveActivity {
        bindDevice("NVR0001", "NVR", 2)
        startMain(1)
        platformLogin()
        // Navigation only records the intent; nextStarted picks it up and start builds the
        // activity from it.
        ARouter.getInstance().build(ArouterPath.NVR_CHANNEL_LIVE).withString("device_id", "NVR0001").navigation()
        val live = start(HSLiveActivity::class.java, nextStarted(HSLiveActivity::class.java))
        // The view counts as open only once both channel indexes, 0 and 1, were asked to play
        // live.
        waitWithClock("both channels played") { sent("cmd_play_live_video", "\"channels\":[0]") && sent("cmd_play_live_video", "\"channels\":[1]") }
        return live
    }

    @Test
    fun nvrLiveOpensEveryChannel() {
        openNvrLive()
    }

    @Test
    fun playbackTabPlaysTheChannelsFromTheirSdCards() {
        val live = openNvrLive()
        // Tab 2 is playback, tab 1 cloud and tab 0 live, as the tests here use them.
        live.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        waitWithClock("recordings played") { sent("cmd_play_record_stream", "\"channel_id\":0") && sent("cmd_play_record_stream", "\"channel_id\":1") }
    }

    /** The cloud tab of the live view, once it lists today's alarm clips of the first channel. */
    private fun cloudTabWithClip(clips: Int = 1): HSLiveActivity {
        val live = openNvrLive()
        giveCloudService("NVR0001", 0)
        // Service and clips are added before the tab is selected, so its first load already sees
        // them.
        repeat(clips) { CloudStandIn.addAlarmMessage("NVR0001", 0, 1) }
        live.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The list is looked up as nullable because it only exists once the cloud page has been
        // built.
        waitWithClock("clips listed") { live.findViewById<RecyclerView?>(R.id.recyclerView)?.adapter?.itemCount == clips }
        return live
    }

    @Test
    fun cloudTabPlaysTheFirstClipThenTheTappedOne() {
        val list = cloudTabWithClip(2).findViewById<RecyclerView>(R.id.recyclerView)
        val player = HSCloudVideoFragment::class.java.getDeclaredField("mPlayer") // ExoPlayer, as the fragment picks it
            .apply { isAccessible = true }.get(FragmentManager.findFragment(list)) as LongSeCloudVideoPlayer
        waitWithClock("first clip played") { player.isPlaying() }
        // Taps the second clip while the first one is playing.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitWithClock("tapped clip played") { player.isPlaying() }
    }

    @Test
    fun cloudClipPlayingShowsNoPlayButton() {
        val live = cloudTabWithClip()
        val player = player(FragmentManager.findFragment(live.findViewById(R.id.recyclerView)))
        waitWithClock("clip played") { player.isPlaying() }
        waitMs(1500) // the loading progress ticks once a second
        assertTrue(player.isPlaying())
        // isShown also counts hidden parents, so this holds only if the button is not visible on
        // screen at all.
        assertFalse(live.findViewById<View>(R.id.basePlayerView).findViewById<View>(R.id.video_play_btn).isShown)
    }

    @Test
    fun cloudCalendarListsTheChosenDay() {
        val live = cloudTabWithClip()
        live.findViewById<View>(R.id.date_text).performClick()
        waitWithClock("calendar shown") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.calendar_view) != null }
        val calendar = ShadowDialog.getLatestDialog()
        tapYesterday(calendar.findViewById(R.id.calendar_view))
        calendar.findViewById<View>(R.id.btn_ok).performClick()
        // Yesterday is taken as 86,400,000 ms earlier, in the same format as date_text. No clips
        // were added for it, so the empty view must show.
        val day = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(System.currentTimeMillis() - 86_400_000)
        waitWithClock("yesterday listed, without clips") {
            live.findViewById<TextView>(R.id.date_text).text == day && live.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE
        }
    }

    /** The cloud page's player. */
    private fun player(cloud: HSCloudVideoFragment) = HSCloudVideoFragment::class.java.getDeclaredField("mPlayer")
        .apply { isAccessible = true }.get(cloud) as LongSeCloudVideoPlayer

    /** The cloud tab left for the live tab while its clip plays: the clip stops. */
    @Test
    fun cloudTabLeftStopsItsClip() {
        val live = cloudTabWithClip()
        val cloud = FragmentManager.findFragment<HSCloudVideoFragment>(live.findViewById(R.id.recyclerView))
        val player = player(cloud)
        waitWithClock("clip played") { player.isPlaying() }
        live.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        // Waits until the fragment is detached before checking that its player has stopped.
        waitWithClock("cloud tab closed") { !cloud.isAdded }
        assertFalse(player.isPlaying())
    }

    /** A second clip tapped while the first plays: the first clip stops. */
    @Test
    fun cloudClipTappedStopsTheOneBefore() {
        val list = cloudTabWithClip(2).findViewById<RecyclerView>(R.id.recyclerView)
        val player = player(FragmentManager.findFragment(list))
        // Reads the player's current ExoPlayer, which the test expects to be replaced when another
        // clip starts.
        val exoPlayer = LongSeCloudVideoPlayer::class.java.getDeclaredField("mExoPlayer").apply { isAccessible = true }
        waitWithClock("first clip played") { player.isPlaying() }
        val first = exoPlayer.get(player) as ExoPlayer
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // !== first waits for a new ExoPlayer for the tapped clip, after which the first instance
        // must have stopped.
        waitWithClock("tapped clip played") { exoPlayer.get(player) !== first && player.isPlaying() }
        assertFalse(first.isPlaying)
    }

    /** Another day chosen while a clip plays, a day without clips: the clip stops. */
    @Test
    fun cloudDayWithoutClipsStopsThePlayingClip() {
        val live = cloudTabWithClip()
        val player = player(FragmentManager.findFragment(live.findViewById(R.id.recyclerView)))
        waitWithClock("clip played") { player.isPlaying() }
        live.findViewById<View>(R.id.date_text).performClick()
        waitWithClock("calendar shown") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.calendar_view) != null }
        val calendar = ShadowDialog.getLatestDialog()
        tapYesterday(calendar.findViewById(R.id.calendar_view))
        calendar.findViewById<View>(R.id.btn_ok).performClick()
        waitWithClock("yesterday listed, without clips") { live.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        // The day change alone, with no clip tapped, is expected to stop the playing clip.
        assertFalse(player.isPlaying())
    }
}
