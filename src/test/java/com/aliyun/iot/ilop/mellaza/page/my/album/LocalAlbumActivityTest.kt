/*
 * Tests the older album: a clip recorded from the live view of a two-channel NVR appears under its
 * day and opens in the detail screen. The test finds the clip in AlbumUtil's media data, which
 * must line up with the list adapter's positions. It then clicks that tile and checks that the
 * detail shows the clip's file name.
 */
package com.aliyun.iot.ilop.mellaza.page.my.album

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.devicedetail.MediaTestBase
import com.aliyun.iot.ilop.mellaza.utils.AlbumUtil
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The older album (LocalAlbumActivity, AlbumDetailActivity): what the live view recorded, listed under its day. */
class LocalAlbumActivityTest : MediaTestBase() {

    @Test
    fun liveRecordingIsListedUnderItsDayAndOpensInDetail() {
        bindDevice("NVR0001", "NVR", 2)
        val live = openLive()
        // The live view must show pictures for both channel ids before recording starts.
        waitForPictures("NVR0001_1", "NVR0001_2")
        recordClip(live)
        SkipActivityManage.startLocalAlbumActivity(live)
        val album = start(LocalAlbumActivity::class.java, nextStarted(LocalAlbumActivity::class.java))
        val list = album.findViewById<RecyclerView>(R.id.album_recycler_view)
        // Two items are expected: the day heading and the one recorded video.
        waitUntil("day and video listed") { list.adapter!!.itemCount == 2 }
        // Only one entry in the media data is a DeviceMedia; the other is the day entry, so
        // single() also confirms exactly one clip was saved.
        val video = AlbumUtil.getInstance().mediaData.filterIsInstance<DeviceMediaDBTable.DeviceMedia>().single()
        // The clip came from the first channel and its file on disk is not empty.
        assertTrue(video.isVideo && video.iotId == "NVR0001_1" && File(video.absPath).length() > 0)
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // Without a measure and a layout the list binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920) // its tiles bound
        // The index in the media data is used as the adapter position, which relies on the adapter
        // listing the same entries in the same order.
        list.findViewHolderForAdapterPosition(AlbumUtil.getInstance().mediaData.indexOf(video))!!.itemView.performClick()
        val detail = start(AlbumDetailActivity::class.java, nextStarted(AlbumDetailActivity::class.java))
        assertEquals(video.fileName, detail.findViewById<TextView>(R.id.album_name).text.toString())
    }
}
