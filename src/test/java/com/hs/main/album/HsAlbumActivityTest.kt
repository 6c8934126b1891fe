package com.hs.main.album

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.devicedetail.MediaTestBase
import com.hs.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The album (HsAlbumActivity, route /main/album/list) opened from the Mine tab: the user's pictures and videos. */
class HsAlbumActivityTest : MediaTestBase() {

    /** A snapshot taken in the live view of a bound NVR, then the album opened from the Mine tab. */
    private fun albumWithSnapshot(): HsAlbumActivity {
        bindDevice("NVR0001", "NVR", 2)
        val live = openLive()
        waitForPictures("NVR0001_1", "NVR0001_2")
        takeSnapshot(live)
        val main = startMain(1, tab = 2)
        elapse(200) // the tab is selected 100 ms after the start
        main.findViewById<View>(com.xc.lvision.R.id.ll_album).performClick()
        val album = start(HsAlbumActivity::class.java, nextStarted(HsAlbumActivity::class.java))
        waitUntil("album listed") { media(album).adapter?.itemCount == 2 }
        return album
    }

    private fun media(album: HsAlbumActivity) = album.findViewById<RecyclerView>(R.id.recyclerView)

    private fun tile(album: HsAlbumActivity, position: Int): View {
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        media(album).apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) } // rows bound again
        return media(album).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsTheLiveSnapshotUnderItsDayAndOpensItInDetail() {
        val album = albumWithSnapshot()
        tile(album, 1).performClick()
        waitUntil("detail") { album.findViewById<TextView?>(R.id.tvFileName) != null }
        assertTrue(album.findViewById<TextView>(R.id.tvFileName).text.matches(mediaName("NVR0001", "jpg")))
    }

    @Test
    fun editModeDeletesTheSelectedPictureFromTheGallery() {
        val album = albumWithSnapshot()
        tile(album, 1).performLongClick()
        tile(album, 1).performClick()
        album.findViewById<View>(R.id.btnDelete).performClick()
        waitUntil("deleted") { gallery().isEmpty() && media(album).adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, album.findViewById<View>(R.id.btnDelete).visibility)
    }
}
