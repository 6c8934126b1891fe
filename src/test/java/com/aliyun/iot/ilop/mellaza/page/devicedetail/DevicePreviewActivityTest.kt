/*
 * Exercises DevicePreviewActivity end to end. Most tests bind a device, open its live view from
 * the Devices tab with openLive, and wait for each channel's preview image. They then tap controls
 * and check the requests StandInPlatform recorded, the gallery, files on disk or player state.
 * Waits use waitWithClock, which advances the main looper alongside real time because the players
 * post delayed work. Cloud tests share openCloudPlayback and SD-card tests share openCardPlayback;
 * a few tests drive HSMediaPlayer, LivePlayerViewPagerAdapter or the hub's camera list directly.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import java.util.Calendar
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.home.smarthub.HsSmartHubManagerActivity
import com.fenlenia.lsplat.hsplayer.HSMediaPlayer
import com.fenlenia.lsplat.hsplayer.PlayerIml
import com.hs.http.LongSeHttp
import com.mellaza.longsevideo.player.HsMultipleVideoView
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import standin.cloud.CloudStandIn

/** The device's live view (DevicePreviewActivity): live video, SD-card playback and cloud playback. */
class DevicePreviewActivityTest : MediaTestBase() {

    @Test
    fun liveSnapshotIsShownAndSavedToTheGallery() {
        // NVR0001 with 2 channels; the preview images waited for are named with the device id plus
        // channel numbers 1 and 2.
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        takeSnapshot(activity)
        // single() fails unless the gallery holds exactly one item, and that item's name must fit
        // mediaName's pattern with the jpg extension.
        assertTrue(gallery().toString(), gallery().single().matches(mediaName("NVR0001", "jpg")))
    }

    @Test
    fun playbackCardPlaysTheSdCardRecordingOfToday() {
        // A ten-minute recording (600,000 ms) on channel 0 that began one hour (3,600,000 ms)
        // before the test.
        val start = System.currentTimeMillis() - 3_600_000
        StandInPlatform.setRecordings("NVR0001", 0, arrayOf(longArrayOf(start, start + 600_000)))
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        activity.findViewById<View>(R.id.playbackCard).performClick()
        waitWithClock("recording played") {
            // The start time is matched with its trailing comma, so a longer number that shares
            // the same leading digits can't match.
            StandInPlatform.getRequests().any { it.contains("cmd_play_record_stream") && it.contains("\"start_time\":$start,") && it.contains("\"channel_id\":0") }
        }
    }

    @Test
    fun livePagerPageScrolledBackGetsAFragmentThatRuns() {
        // Six channels give the pager enough pages to scroll away from page 0.
        bindDevice("NVR0001", "NVR", 6)
        startMain(1)
        val host = start(FragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java))
        val pager = ViewPager2(host).also { host.setContentView(it) }
        pager.adapter = LivePlayerViewPagerAdapter(DeviceCaches.getInstance().getDeviceBeanByDeviceId("NVR0001")!!, host)
        // Lets the pager attach page 0's fragment before it scrolls away.
        elapse(100)
        // far enough away that the adapter destroys the first page's fragment (its coroutine scope ends with it)
        (1..5).forEach { pager.setCurrentItem(it, false); elapse(100) }
        pager.setCurrentItem(0, false)
        elapse(100)
        // isActive here is the kotlinx.coroutines extension on CoroutineScope, so the fragment
        // found under tag f0 must be a scope whose job is still running.
        assertTrue((host.supportFragmentManager.findFragmentByTag("f0") as LivePlayerFragment).isActive)
    }

    /** The live view of an NVR whose first channel has cloud storage and [clips] alarm clips (the last one's id given), switched to cloud playback. */
    private fun openCloudPlayback(clips: Int = 1): Pair<DevicePreviewActivity, String> {
        bindDevice("NVR0001", "NVR", 2)
        giveCloudService("NVR0001", 0)
        // Adds [clips] alarm messages on channel 0 in order and keeps only the last id; last()
        // throws when clips is 0.
        val amId = List(clips) { CloudStandIn.addAlarmMessage("NVR0001", 0, 1) }.last()
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        activity.findViewById<View>(R.id.playbackCard).performClick()
        // Half a second of looper time after switching to playback, before the cloud switch is
        // tapped.
        elapse(500)
        activity.findViewById<View>(R.id.ivCloud).performClick()
        return activity to amId
    }

    /**
     * Null at each step until cloud playback shows its list, so wait conditions can poll it
     * without throwing.
     */
    private fun clips(activity: DevicePreviewActivity) =
        activity.findViewById<RecyclerView?>(R.id.ipc_history_recyclerview)?.adapter as HsCloudVideoPagingAdapter?

    @Test
    fun hubCameraOpensAsTheShownDevice() {
        bindDevice("HUB0001", "HUB")
        // The two cameras are put under the hub on the server before the main screen loads.
        runBlocking { LongSeHttp.bindSmartHubIpcRemote("HUB0001", listOf("CAM0001", "CAM0002")).await() }
        val main = startMain(1)
        platformLogin()
        // The hub row's settings icon opens HsSmartHubManagerActivity, taken from the next started
        // intent.
        rowView<View>(main, "HUB0001", R.id.iconSetting).performClick()
        val hub = start(HsSmartHubManagerActivity::class.java, nextStarted()!!)
        val cameras = hub.findViewById<RecyclerView>(R.id.device_recycler_view)
        waitUntil("cameras listed") { cameras.childCount == 2 }
        rowWithText(cameras, "Camera 0002").performClick()
        var intent: android.content.Intent? = null
        // Consumes started intents until one targets DevicePreviewActivity and keeps that one;
        // nextStarted() gives null while nothing is waiting.
        waitUntil("live view") { nextStarted()?.takeIf { it.component!!.className == DevicePreviewActivity::class.java.name }?.also { intent = it } != null }
        val activity = start(DevicePreviewActivity::class.java, intent!!)
        // The live view is titled with the tapped camera's name, not the hub's.
        assertEquals("Camera 0002", activity.findViewById<TextView>(R.id.leftCenterText).text.toString())
    }

    @Test
    fun cloudPlaybackPlaysTheFirstClipThenTheTappedOne() {
        val (activity, _) = openCloudPlayback(2)
        // A lambda, so each check reads the current fragment's player; single() requires exactly
        // one LvCloudPlayerFragment.
        val player = { activity.supportFragmentManager.fragments.filterIsInstance<LvCloudPlayerFragment>().single().mPlayer } // ExoPlayer, as the fragment picks it
        // The first clip plays on its own once both clips are listed.
        waitWithClock("first clip played") { clips(activity)?.itemCount == 2 && player()?.isPlaying() == true }
        activity.findViewById<RecyclerView>(R.id.ipc_history_recyclerview).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitWithClock("tapped clip played") { player()!!.isPlaying() }
        // The playing file must be the tapped clip's: its name ends with that clip's am_id
        // followed by .m3u8.
        assertTrue(clips(activity)!!.playingVideo!!.fileName!!.endsWith("${clips(activity)!!.getCloudVideo(1)!!.am_id}.m3u8"))
    }

    @Test
    fun cloudClipDownloadIsSavedAsAVideo() {
        val (activity, _) = openCloudPlayback()
        waitWithClock("clip played") { clips(activity)?.itemCount == 1 && clips(activity)!!.playingVideo?.fileName != null } // its address known
        activity.findViewById<View>(R.id.download_iv).performClick()
        // Confirms with the sure button in the popup the download opens.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(com.hs.main.R.id.sure).performClick()
        val saved = activity.getString(com.hs.http.R.string.ipc_main_download_success)
        waitWithClock("download saved") { ShadowDialog.getLatestDialog()?.let { findText(it.window!!.decorView, saved) } != null }
        // The saved file's name is derived from the channel id NVR0001_1 and the playing clip's
        // begin time, the same way the app names it.
        val name = FileUtils.getDownloadFileName("NVR0001_1", clips(activity)!!.playingVideo!!.beginTimeInMs)
        assertTrue(File(FileUtils.getRecordVideoInternalFullPath(name, activity)).length() > 0)
    }

    @Test
    fun ptzRockerAndTalkReachTheDevice() {
        val activity = pushPtzRockerUp(MotionEvent.ACTION_UP)
        val ptz = ptzRequests()
        // Exactly two PTZ requests, with ptz_cmd values 1 then 2 in that order, each value pulled
        // out of the request's JSON by a regex.
        assertEquals(listOf(1, 2), ptz.map { Regex("\"ptz_cmd\":(\\d+)").find(it)!!.groupValues[1].toInt() })
        assertTrue(ptz.all { it.contains("\"device_id\":\"NVR0001\"") && it.contains("\"channel_id\":0") })
        val options = activity.findViewById<RecyclerView>(R.id.deviceOptRecyclerView)
        // Talk is opened from its row in the options list, found by the row's localized label.
        rowWithText(options, activity.getString(com.hs.http.R.string.hs_play_talk)).findViewById<View>(R.id.ivOpt).performClick()
        waitWithClock("talk opened") { StandInPlatform.getRequests().any { it.contains("cmd_start_voice_talk") } }
    }

    /** The rocker's gesture taken over by a parent (a cancel instead of the finger's lift): the camera is stopped too. */
    @Test
    fun ptzRockerCancelledStopsTheDevice() {
        pushPtzRockerUp(MotionEvent.ACTION_CANCEL)
        // A cancel must yield the same two commands as a finger lift.
        assertEquals(listOf(1, 2), ptzRequests().map { Regex("\"ptz_cmd\":(\\d+)").find(it)!!.groupValues[1].toInt() })
    }

    /** An NVR's live view with its PTZ rocker, at its size on a phone, pushed up at its top edge and then left by [end]. */
    private fun pushPtzRockerUp(end: Int): DevicePreviewActivity {
        // Bound with device type NVR-PTZ, unlike the other tests' NVR.
        bindDevice("NVR0001", "NVR-PTZ", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        val options = activity.findViewById<RecyclerView>(R.id.deviceOptRecyclerView)
        // Opening the PTZ option from the list brings the rocker view into the layout.
        rowWithText(options, activity.getString(com.hs.http.R.string.hs_device_ptz)).findViewById<View>(R.id.ivOpt).performClick()
        val rocker = activity.findViewById<View>(com.fenlenia.lsapp.bitdogbro.common.R.id.ptzRockerView)
        // The rocker is measured at exactly 300 by 300 px so the touch point falls at a known
        // place; no layout pass runs.
        val size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        rocker.measure(size, size)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, end))
            // The point (150, 1) is centred horizontally and 1 px below the top edge of the 300 px
            // square; both events share that point and a single timestamp.
            rocker.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 150f, 1f, 0))
        return activity
    }

    /**
     * Every recorded request that carries cmd_ptz_control, in the order it was sent.
     */
    private fun ptzRequests() = StandInPlatform.getRequests().filter { it.contains("cmd_ptz_control") }

    @Test
    fun displayModePopSwitchesTheGridToOnePane() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        val player = activity.findViewById<HsMultipleVideoView>(R.id.player)
        // The grid starts with more than one pane per page.
        assertTrue(player.pageSize > 1)
        activity.findViewById<View>(com.hs.main.R.id.right_icon0).performClick()
        // right_icon0 opens the display-mode popup, where iv_display_mode_1 is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(com.hs.main.R.id.iv_display_mode_1).performClick()
        waitWithClock("one pane") { player.pageSize == 1 }
    }

    @Test
    fun livePageStartedWithAStreamPlaysThatStream() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        val player = activity.findViewById<HsMultipleVideoView>(R.id.player)
        // Stops every channel first, so the requests that follow come from startLivePage(0, 2).
        player.stopPlayAll()
        player.startLivePage(0, 2)
        waitWithClock("stream 2 played on both channels") {
            // Each of channels 0 and 1 needs a live request naming that channel alone with
            // stream_type 2.
            listOf(0, 1).all { ch -> StandInPlatform.getRequests().any { it.contains("cmd_play_live_video") && it.contains("\"channels\":[$ch]") && it.contains("\"stream_type\":[2]") } }
        }
    }

    /** A channel's player started, stopped and given the other channel releases the first channel's player. */
    @Test
    fun playerGivenAnotherChannelReleasesTheStoppedOne() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        // Destructures the two devices on page 0 of the grid; the !! fails if that page has none.
        val (first, second) = activity.findViewById<HsMultipleVideoView>(R.id.player).getPageDeviceList(0)!!
        val player = HSMediaPlayer()
        var state = 0
        player.addOnPlayerStateChangedListener { state = it }
        player.setDataSource(first, HSMediaPlayer.PlayType.LIVE_PLAY)
        // Reads the private currentPlayer field by reflection, keeping a handle on the first
        // channel's PlayerIml before the player switches source.
        val firstPlayer = HSMediaPlayer::class.java.getDeclaredField("currentPlayer").apply { isAccessible = true }.get(player) as PlayerIml
        player.start()
        // Waits for bit 4 of the state the listener last reported.
        waitWithClock("played") { state and 4 != 0 }
        player.stop()
        player.setDataSource(second, HSMediaPlayer.PlayType.LIVE_PLAY)
        // After stop and a new data source, the kept first PlayerIml must report status 8.
        assertEquals(8, firstPlayer.status)
    }

    /** A player released before it was given any channel is released without a crash. */
    @Test
    fun playerReleasedBeforeItsSourceIsSet() {
        // Passes as long as release() throws nothing.
        HSMediaPlayer().release()
    }

    @Test
    fun aSecondRecordingStartsOnceTheFirstIsSaved() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        recordClip(activity)
        waitMs(1100) // taps within a second of the save are dropped
        activity.findViewById<View>(R.id.record_btn).performClick()
        // The app's internal recordings folder, where an unfinished recording is written as an
        // .h264 file.
        val dir = File(FileUtils.getRecordVideoInternalDirPath(activity))
        waitWithClock("second recording") { dir.listFiles()!!.any { it.name.endsWith(".h264") } } // the stream being written
    }

    /** The live view of the NVR switched to SD-card playback, once today's recordings were searched. */
    private fun openCardPlayback(): DevicePreviewActivity {
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        activity.findViewById<View>(R.id.playbackCard).performClick()
        // Waits for the record search request, then gives the results half a second of looper
        // time.
        waitWithClock("recordings searched") { StandInPlatform.getRequests().any { it.contains("cmd_start_record_search") } }
        elapse(500)
        return activity
    }

    @Test
    fun recordTypePopSearchesTheChosenType() {
        val activity = openCardPlayback()
        // The record-type filter opens a popup listing the types in a RecyclerView.
        activity.findViewById<View>(R.id.ivVideoTypeFilter).performClick()
        val types = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the popup's rows are bound before looking one up by its text.
        waitWithClock("types shown") { types.childCount > 0 }
        rowWithText(types, activity.getString(com.hs.http.R.string.motion_detection_record)).findViewById<View>(R.id.textView).performClick()
        waitWithClock("motion recordings searched") {
            // file_type 1 must be followed by a comma or a closing brace, so values such as 10 or
            // 12 don't match.
            StandInPlatform.getRequests().any { it.contains("cmd_start_record_search") && it.contains(Regex("\"file_type\":1[,}]")) }
        }
    }

    @Test
    fun calendarPlaysTheRecordingOfTheChosenDay() {
        // Yesterday at 10 o'clock; only the hour is set, so the current minutes, seconds and
        // milliseconds stay in the start time.
        val start = Calendar.getInstance().apply { add(Calendar.DATE, -1); set(Calendar.HOUR_OF_DAY, 10) }.timeInMillis
        StandInPlatform.setRecordings("NVR0001", 0, arrayOf(longArrayOf(start, start + 600_000)))
        val activity = openCardPlayback()
        activity.findViewById<View>(R.id.showDataSelect).performClick()
        tapYesterday(activity.findViewById(R.id.calendar_view))
        // The chosen day takes effect only when btn_ok confirms it.
        activity.findViewById<View>(R.id.btn_ok).performClick()
        waitWithClock("yesterday's recording played") {
            StandInPlatform.getRequests().any { it.contains("cmd_play_record_stream") && it.contains("\"start_time\":$start,") }
        }
    }

    @Test
    fun playbackTypePopMarksTheChosenType() {
        val (activity, _) = openCloudPlayback()
        waitWithClock("clip played") { clips(activity)?.itemCount == 1 && clips(activity)!!.playingVideo != null }
        val cloud = activity.supportFragmentManager.fragments.filterIsInstance<LvCloudPlayerFragment>().single().requireView()
        // Taps the filter and returns the newest popup, so calling it twice opens a fresh popup
        // that shows the current choice.
        val pop = { cloud.findViewById<View>(R.id.ivVideoTypeFilter).performClick(); shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        pop().contentView.findViewById<View>(R.id.move_message_tv).performClick()
        // Choosing a type starts a refresh of the clip list at once.
        assertTrue(cloud.findViewById<SwipeRefreshLayout>(R.id.event_video_refreshLayout).isRefreshing)
        // The chosen row is drawn in 0xFF29BCC2. The literal is a Long because it is above Int's
        // range, and toInt() wraps it to the colour int that TextView reports.
        assertEquals(0xFF29BCC2.toInt(), pop().contentView.findViewById<TextView>(R.id.move_message_tv).currentTextColor)
    }

    @Test
    fun playbackTypeChosenReloadsTheClips() {
        val (activity, _) = openCloudPlayback()
        waitWithClock("clip played") { clips(activity)?.itemCount == 1 && clips(activity)!!.playingVideo != null }
        val cloud = activity.supportFragmentManager.fragments.filterIsInstance<LvCloudPlayerFragment>().single().requireView()
        cloud.findViewById<View>(R.id.ivVideoTypeFilter).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.move_message_tv).performClick()
        // The reload is done once refreshing has stopped and the list holds its one clip again.
        waitWithClock("clips reloaded") { !cloud.findViewById<SwipeRefreshLayout>(R.id.event_video_refreshLayout).isRefreshing && clips(activity)?.itemCount == 1 }
    }
}
