package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.response.HsCloudVideoListItem
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.cloud.CloudStandIn

/** The device's live view (DevicePreviewActivity): live video, SD-card playback and cloud playback. */
class DevicePreviewActivityTest : MediaTestBase() {

    @Test
    fun liveSnapshotIsShownAndSavedToTheGallery() {
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        activity.findViewById<View>(R.id.capture_btn).performClick()
        waitWithClock("snapshot tip") { activity.findViewById<View>(R.id.llSnapshotTips).visibility == View.VISIBLE }
        assertTrue(gallery().toString(), gallery().single().matches(mediaName("NVR0001", "jpg")))
    }

    @Test
    fun playbackCardPlaysTheSdCardRecordingOfToday() {
        val start = System.currentTimeMillis() - 3_600_000
        StandInPlatform.setRecordings("NVR0001", 0, arrayOf(longArrayOf(start, start + 600_000)))
        bindDevice("NVR0001", "NVR", 2)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        activity.findViewById<View>(R.id.playbackCard).performClick()
        waitWithClock("recording played") {
            StandInPlatform.getRequests().any { it.contains("cmd_play_record_stream") && it.contains("\"start_time\":$start,") && it.contains("\"channel_id\":0") }
        }
    }

    @Test
    fun cloudPlaybackListsTheAlarmClipAndPlaysIt() {
        bindDevice("NVR0001", "NVR", 2)
        giveCloudService("NVR0001", 0)
        val amId = CloudStandIn.addAlarmMessage("NVR0001", 0, 1)
        val activity = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        activity.findViewById<View>(R.id.playbackCard).performClick()
        elapse(500)
        activity.findViewById<View>(R.id.ivCloud).performClick()
        val clips = { activity.findViewById<RecyclerView?>(R.id.ipc_history_recyclerview)?.adapter as HsCloudVideoPagingAdapter? }
        waitWithClock("clip played") { clips()?.itemCount == 1 && clips()!!.playingVideo?.fileName?.endsWith("$amId.m3u8") == true }
        assertEquals(1, clips()!!.itemCount)
        assertEquals(amId, (clips()!!.playingVideo as HsCloudVideoListItem).am_id)
    }
}
