/*
 * Checks the album screen against a phone media store that the tests can inspect. Every test first
 * builds the same state with albumWithSnapshot: an NVR is bound, its live view opened, one
 * snapshot taken, and the album reached from the Mine tab, where it lists two items. Rows are
 * reached through tile, which forces a layout so that view holders exist. The deletion tests mark
 * the store's items as another app's, so a delete asks the user. declineDeletion answers no, and
 * the tests check that both the screen and gallery() keep the picture.
 */
package com.hs.main.album

import android.app.Activity
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.iot.ilop.mellaza.page.devicedetail.MediaTestBase
import com.aliyun.iot.ilop.mellaza.page.devicedetail.PhoneMediaStore
import com.hs.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** The album (HsAlbumActivity, route /main/album/list) opened from the Mine tab: the user's pictures and videos. */
class HsAlbumActivityTest : MediaTestBase() {

    /** A snapshot taken in the live view of a bound NVR, then the album opened from the Mine tab. */
    private fun albumWithSnapshot(): HsAlbumActivity {
        bindDevice("NVR0001", "NVR", 2)
        val live = openLive()
        // Waits until pictures for both NVR0001_1 and NVR0001_2 have arrived before the snapshot
        // is taken.
        waitForPictures("NVR0001_1", "NVR0001_2")
        takeSnapshot(live)
        val main = startMain(1, tab = 2)
        elapse(200) // the tab is selected 100 ms after the start
        main.findViewById<View>(com.xc.lvision.R.id.ll_album).performClick()
        // The click only starts an intent; the album is built from that intent by hand.
        val album = start(HsAlbumActivity::class.java, nextStarted(HsAlbumActivity::class.java))
        // One snapshot gives two list items, and the tests treat position 1 as the picture's tile.
        waitUntil("album listed") { media(album).adapter?.itemCount == 2 }
        return album
    }

    /** The gallery's items as another app's: deleting one asks the user, and the album gets the answer as a result. */
    private fun ownedByOtherApp() {
        (ShadowContentResolver.getProvider(MediaStore.Files.getContentUri("external")) as PhoneMediaStore).ownedByOtherApp = true
    }

    /** The user declines when the system asks whether to delete. */
    private fun declineDeletion(album: HsAlbumActivity) {
        waitUntil("deletion asked") { shadowOf(album).lastIntentSenderRequest != null }
        // Answers request 1 with RESULT_CANCELED, as the system does when the user refuses. The
        // album's result handling must expect the same request code.
        shadowOf(album).callOnActivityResult(1, Activity.RESULT_CANCELED, null)
        // Gives the album time to handle the refusal before the caller checks the lists.
        waitMs(200)
    }

    private fun media(album: HsAlbumActivity) = album.findViewById<RecyclerView>(R.id.recyclerView)

    private fun tile(album: HsAlbumActivity, position: Int): View {
        // Exact measure specs make the list take a full 1080 by 1920 screen whatever its parent
        // would allow.
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        media(album).apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) } // rows bound again
        // The !! fails the test if the position still has no bound row after the layout.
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
    fun detailShowsTheMediaTypeOfThePicture() {
        val album = albumWithSnapshot()
        tile(album, 1).performClick()
        waitUntil("detail") { album.findViewById<TextView?>(R.id.tvFileName)?.text?.isNotEmpty() == true }
        assertEquals("image/jpeg", album.findViewById<TextView>(R.id.tvMediaType).text.toString())
    }

    @Test
    fun detailKeepsThePictureWhenTheUserDeclinesItsDeletion() {
        val album = albumWithSnapshot()
        ownedByOtherApp()
        tile(album, 1).performClick()
        waitUntil("detail") { album.findViewById<TextView?>(R.id.tvFileName) != null }
        album.findViewById<View>(R.id.ivDelete).performClick()
        declineDeletion(album)
        // The detail pager still holds its one page after the refusal.
        assertEquals(1, album.findViewById<ViewPager2?>(R.id.viewPager2)?.adapter?.itemCount)
        assertEquals(1, gallery().size)
    }

    @Test
    fun editModeDeletesTheSelectedPictureFromTheGallery() {
        val album = albumWithSnapshot()
        // A long press enters edit mode, and the click that follows selects the tile.
        tile(album, 1).performLongClick()
        tile(album, 1).performClick()
        album.findViewById<View>(R.id.btnDelete).performClick()
        waitUntil("deleted") { gallery().isEmpty() && media(album).adapter!!.itemCount == 1 }
        // The delete button stays visible after the deletion.
        assertEquals(View.VISIBLE, album.findViewById<View>(R.id.btnDelete).visibility)
    }

    @Test
    fun editModeKeepsThePictureWhenTheUserDeclinesItsDeletion() {
        val album = albumWithSnapshot()
        ownedByOtherApp()
        tile(album, 1).performLongClick()
        tile(album, 1).performClick()
        album.findViewById<View>(R.id.btnDelete).performClick()
        declineDeletion(album)
        // Both list items remain when the user declines.
        assertEquals(2, media(album).adapter!!.itemCount)
        assertEquals(1, gallery().size)
    }
}
