package com.aliyun.iot.ilop.mellaza.page.my.album

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.devicedetail.MediaTestBase
import com.aliyun.iot.ilop.mellaza.utils.AlbumUtil
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The older album (LocalAlbumActivity, AlbumDetailActivity): what the live view recorded, listed under its day. */
class LocalAlbumActivityTest : MediaTestBase() {

    @Test
    fun liveRecordingIsListedUnderItsDayAndOpensInDetail() {
        HsStringCache.getInstance().addCache("is_agrees_server", "true") // agreed at first start (FirstAgreeFragment),
        HSApplication.getInstance().init() // which opens the album's database
        bindDevice("NVR0001", "NVR", 2)
        val live = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        val record = live.findViewById<View>(R.id.record_btn)
        record.performClick()
        val end = System.currentTimeMillis() + 2100 // a recording stops after two seconds at the earliest
        waitWithClock("two seconds of recording") { System.currentTimeMillis() > end }
        record.performClick()
        waitWithClock("recording tip") { live.findViewById<View>(R.id.llSnapshotTips).visibility == View.VISIBLE }
        SkipActivityManage.startLocalAlbumActivity(live)
        val album = start(LocalAlbumActivity::class.java, nextStarted(LocalAlbumActivity::class.java))
        val list = album.findViewById<RecyclerView>(R.id.album_recycler_view)
        waitUntil("day and video listed") { list.adapter!!.itemCount == 2 }
        val video = AlbumUtil.getInstance().mediaData.filterIsInstance<DeviceMediaDBTable.DeviceMedia>().single()
        assertTrue(video.isVideo && video.iotId == "NVR0001_1" && File(video.absPath).length() > 0)
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920) // its tiles bound
        list.findViewHolderForAdapterPosition(AlbumUtil.getInstance().mediaData.indexOf(video))!!.itemView.performClick()
        val detail = start(AlbumDetailActivity::class.java, nextStarted(AlbumDetailActivity::class.java))
        assertEquals(video.fileName, detail.findViewById<TextView>(R.id.album_name).text.toString())
    }
}
