/*
 * Drives the NVR share-by-QR-code flow. channelSelection signs in as the NVR owner and opens the
 * channel selection through the ARouter route, and every test starts there. One test scans the
 * generated code as FRIEND; two age the private key through reflection and pause and resume the
 * screen; the last unchecks both channels and expects a hint.
 */
package com.aliyun.iot.ilop.mellaza.page.my.share

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.http.LongSeHttp
import com.hs.main.share.ShareAppTest
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The older share by QR code: NVR channels chosen in ChannelSelectionActivity (route /app/nvr/share), a time-limited code. */
class ShareByQRCodeActivityTest : ShareAppTest() {

    /**
     * ownerWithNvr runs before the route is built, so the NVR exists when the selection screen
     * loads; the block's value is what startedActivity() returns.
     */
    private fun channelSelection() = run {
        ownerWithNvr()
        ARouter.getInstance().build("/app/nvr/share").withString("device_id", NVR).navigation()
        startedActivity()
    }

    @Test
    fun shareChannelsByQrCode() {
        val selection = channelSelection()
        selection.click(R.id.share)
        val a = startedActivity()
        val image = a.findViewById<ImageView>(R.id.share_qrcode_img)
        // The code is drawn asynchronously, and the cast to BitmapDrawable below fails until it
        // is.
        waitUntil("QR code") { image.drawable is BitmapDrawable }
        // Only the prefix is fixed; the rest is the expiry time, which changes from run to run.
        assertTrue(a.findViewById<TextView>(R.id.invalid_time).text.startsWith("The code is valid until "))
        signInAs(FRIEND)
        // The bitmap was captured while the owner was signed in; FRIEND scans that same image.
        scanShareCode((image.drawable as BitmapDrawable).bitmap)
        // One shared device with two channel ids, because the selection was left as it opened.
        assertEquals(listOf(2), runBlocking { LongSeHttp.getFriendShareDeviceList().await().data!!.map { it.utr_ids.size } })
    }

    /** The code screen as the channel selection opens it, with its controller to pause and resume it. */
    private fun codeScreen() = run {
        channelSelection().click(R.id.share)
        // Building from the started intent gives a controller, so the tests can pause and resume
        // the code screen.
        Robolectric.buildActivity(ShareByQRCodeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    /**
     * getDeclaredField throws NoSuchFieldException if the private field is renamed.
     */
    private fun field(name: String) = ShareByQRCodeActivity::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun keyIsFetchedAgainWhenTheScreenReturnsHalfAnHourLater() {
        val screen = codeScreen()
        // The first key must exist before it is aged, or the comparison below would match null.
        waitUntil("key") { field("qrKey").get(screen.get()) != null }
        val first = field("qrKey").get(screen.get())
        // the key came 40 minutes ago
        field("lastCreateTime").setLong(screen.get(), field("lastCreateTime").getLong(screen.get()) - 40 * 60_000L)
        screen.pause().resume()
        waitUntil("new key") { field("qrKey").get(screen.get()) != first }
    }

    @Test
    fun aNewKeyShowsANewCode() {
        val screen = codeScreen()
        val image = screen.get().findViewById<ImageView>(R.id.share_qrcode_img)
        waitUntil("QR code") { image.drawable is BitmapDrawable }
        val first = field("qrKey").get(screen.get())
        val code = (image.drawable as BitmapDrawable).bitmap
        field("lastCreateTime").setLong(screen.get(), field("lastCreateTime").getLong(screen.get()) - 40 * 60_000L)
        screen.pause().resume()
        waitUntil("new key") { field("qrKey").get(screen.get()) != first }
        // sameAs compares size, config and pixels, so a new key must change the drawn code.
        assertFalse(code.sameAs((image.drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun noChannelChosenShowsAHint() {
        val a = channelSelection()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // Each row is scrolled into view first, so it is laid out before its checkbox is tapped.
        for (i in 0..1) {
            list.scrollToPosition(i)
            list.row(i, 2).findViewById<CheckBox>(R.id.checkbox).performClick()
        }
        a.click(R.id.share)
        waitUntil { true }
        assertEquals("Choose at least one channel to share", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // No activity was started, so the hint blocked the share.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
