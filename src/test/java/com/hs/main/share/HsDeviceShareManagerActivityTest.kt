/*
 * Drives the device share manager from both sides, with the owner sharing an NVR and the friend
 * receiving it, and checks each step against the cloud. toShareModes opens the share manager for
 * the NVR, picks the channel and reaches the share-mode page. From there a test shares by account,
 * through the friend list or by QR code. received() reads the device ids shared with whoever is
 * signed in, so tests switch to FRIEND with signInAs before checking. Row texts are compared
 * against | separated strings.
 */
package com.hs.main.share

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.ShareDeviceQrcodeUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The jobs of the device share manager (route /main/sharedevice/manager), owner and friend. */
class HsDeviceShareManagerActivityTest : ShareAppTest() {

    /**
     * Blocks on the cloud's list of devices shared with the signed-in account and keeps only their
     * ids.
     */
    private fun received(): List<String> = runBlocking {
        LongSeHttp.getFriendShareDeviceList().await().data!!.map { it.getDeviceId() }
    }

    /** Opens the share manager for the NVR and goes through "share with more" to the share modes. */
    private fun toShareModes(): androidx.fragment.app.FragmentActivity {
        ActivityJumpUtil.startDeviceShareActivity(NVR)
        val a = startedActivity()
        // The detail page must have loaded before its share-with-more button is tapped.
        a.waitFor<HsDeviceSharingDetailFragment>()
        a.click(R.id.btnShareToMore)
        val channels = a.waitFor<HsDeviceShareSelectDeviceFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Selects the channel row by tapping its content area.
        channels.row(0, 2).findViewById<View>(R.id.llContent).performClick()
        a.click(R.id.btnContinue)
        a.waitFor<HsDeviceShareModeFragment>()
        return a
    }

    /** The friend's tab of the sharing list, once the first tab (no own shares) has loaded. */
    private fun friendShares(a: androidx.fragment.app.FragmentActivity) {
        waitUntil("own shares") { a.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        a.click(R.id.tvFriendShare)
    }

    @Test
    fun sharingListShowsMyShares() {
        ownerWithNvr()
        shareToFriend()
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val a = startedActivity()
        val row = a.findViewById<RecyclerView>(R.id.recyclerView).row()
        // One friend receives the share, so the row counts one friend.
        assertTrue(texts(row), texts(row).contains("NVR 0001|Shared with 1 friends|"))
        row.findViewById<View>(R.id.cvContent).performClick()
        a.waitFor<HsDeviceSharingDetailFragment>()
    }

    @Test
    fun sharingDetailStopsSharingWithAFriend() {
        ownerWithNvr()
        shareToFriend()
        ActivityJumpUtil.startDeviceShareActivity(NVR)
        val a = startedActivity()
        val row = a.findViewById<RecyclerView>(R.id.recyclerView).row()
        assertTrue(texts(row), texts(row).contains(FRIEND))
        row.findViewById<View>(R.id.ivDelete).performClick()
        a.confirm()
        // With the only share stopped, the list shows its empty view.
        waitUntil("empty") { a.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        signInAs(FRIEND)
        // The friend no longer receives the NVR.
        assertEquals(emptyList<String>(), received())
    }

    @Test
    fun shareByAccountIsSeenByTheFriend() {
        ownerWithNvr()
        val a = toShareModes()
        a.click(R.id.cvEmail)
        a.waitFor<HsDeviceShareByAccountFragment>()
        // The account field is set directly to the friend's address.
        a.findViewById<TextView>(R.id.editAccount).text = FRIEND
        a.click(R.id.btnShare)
        a.waitFor<HsDeviceSharingDetailFragment>()
        assertTrue(texts(a.findViewById<RecyclerView>(R.id.recyclerView).row()).contains(FRIEND))

        signInAs(FRIEND)
        loadDevices()
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val b = startedActivity()
        friendShares(b)
        val row = b.findViewById<RecyclerView>(R.id.recyclerView).row()
        // The friend sees the NVR marked as shared by the owner.
        assertTrue(texts(row), texts(row).contains("NVR 0001|Shared by "))
    }

    @Test
    fun shareToAFriend() {
        ownerWithNvr()
        // The friend is added first, so the friend picker has a row to choose.
        runBlocking { LongSeHttp.addFriendByAccount(FRIEND).await() }
        val a = toShareModes()
        a.click(R.id.cvFriend)
        val friends = a.waitFor<HsDeviceShareSelectFriendFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        friends.row().findViewById<View>(R.id.cvContent).performClick()
        a.click(R.id.btnShare)
        a.waitFor<HsDeviceSharingDetailFragment>()
        // A finished share shows this toast and returns to the detail page.
        assertEquals("Shared", ShadowToast.getTextOfLatestToast())
        signInAs(FRIEND)
        assertEquals(listOf(NVR), received())
    }

    @Test
    fun shareByQrCode() {
        ownerWithNvr()
        val a = toShareModes()
        a.click(R.id.cvQrCode)
        val qr = a.waitFor<HsDeviceShareQrCodeFragment>()
        // The code is drawn asynchronously, so the bitmap is read only once the image holds one.
        waitUntil("QR code") { qr.imageView?.drawable is BitmapDrawable }
        signInAs(FRIEND)
        // Scanning the owner's bitmap while signed in as the friend is what creates the share.
        scanShareCode((qr.imageView!!.drawable as BitmapDrawable).bitmap)
        assertEquals(listOf(NVR), received())
    }

    @Test
    fun permissionsChosenForTheShare() {
        ownerWithNvr()
        runBlocking { LongSeHttp.addFriendByAccount(FRIEND).await() }
        ActivityJumpUtil.startDeviceShareActivity(NVR)
        val a = startedActivity()
        a.click(R.id.btnShareToMore)
        val channels = a.waitFor<HsDeviceShareSelectDeviceFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Opens the permission editor for the channel instead of selecting it.
        channels.row(0, 2).findViewById<View>(R.id.llPermission).performClick()
        val permissions = a.waitFor<HsDevicePermissionEditFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        permissions.row(1, 4).performClick() // playback
        a.click(R.id.btnSave)
        // Back on the selection page, the channel is now selected before continuing.
        a.waitFor<HsDeviceShareSelectDeviceFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .row(0, 2).findViewById<View>(R.id.llContent).performClick()
        a.click(R.id.btnContinue)
        a.waitFor<HsDeviceShareModeFragment>()
        a.click(R.id.cvFriend)
        a.waitFor<HsDeviceShareSelectFriendFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .row().findViewById<View>(R.id.cvContent).performClick()
        a.click(R.id.btnShare)
        a.waitFor<HsDeviceSharingDetailFragment>()
        val permission = runBlocking {
            // Finds the one friend the NVR is shared with; that friend's ids then pick out the
            // friend's share detail.
            val user = LongSeHttp.getDeviceShareDetailInfo(NVR).await().data!!.share_user_list!!.single()
            LongSeHttp.getDeviceShareToFriendDetailInfo(NVR, user.utr_ids!!).await().data!!.share_list!!.single().permission
        }
        // The share carries permissions 1 and 2, matching the row toggled before sharing.
        assertEquals(listOf("1", "2"), permission)
    }

    @Test
    fun shareToFriendDetailEditsAndCancels() {
        ownerWithNvr()
        shareToFriend()
        ActivityJumpUtil.startDeviceShareActivity(NVR)
        val a = startedActivity()
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.cvContent).performClick()
        val detail = a.waitFor<HsDeviceShareToFriendDetailFragment>().requireView()
        val channel = detail.findViewById<RecyclerView>(R.id.channelRecyclerView).row()
        assertTrue(texts(channel), texts(channel).contains("CH1"))
        channel.findViewById<View>(R.id.cvContent).performClick()
        a.menu(0) // edit permissions
        detail.findViewById<RecyclerView>(R.id.permissionRecyclerView).row(1, 4).performClick() // playback
        detail.findViewById<View>(R.id.btnSave).performClick()
        // Polls the cloud's detail for the NVR's channel index 0 until its single friend holds
        // permissions 1 and 2.
        waitUntil("saved") { runBlocking { LongSeHttp.requestDeviceChannelShareDetail(NVR, 0).await().data!!.friend_list!!.single().permission } == listOf("1", "2") }
        // Cancelling the share, once confirmed, returns to the sharing detail and leaves the
        // friend with nothing.
        detail.findViewById<View>(R.id.tvCancel).performClick()
        a.confirm()
        a.waitFor<HsDeviceSharingDetailFragment>()
        signInAs(FRIEND)
        assertEquals(emptyList<String>(), received())
    }

    @Test
    fun shareMessagesAreReadAndTheShareGivenBack() {
        ownerWithNvr()
        shareToFriend()
        signInAs(FRIEND)
        loadDevices()
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val a = startedActivity()
        // The friend's unread share message shows as a dot.
        waitUntil("unread dot") { a.findViewById<View>(R.id.vMessageDot).visibility == View.VISIBLE }
        a.click(R.id.ivMessage)
        val row = a.waitFor<HsDeviceShareMessageFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).row()
        assertTrue(texts(row), texts(row).startsWith("New share|"))
        row.findViewById<View>(R.id.cvContent).performClick()
        val detail = a.waitFor<HsDeviceShareMessageDetailFragment>().requireView()
        // Opening the message detail marks the message read on the cloud.
        waitUntil("read") { runBlocking { LongSeHttp.checkHsUnreadDeviceMessage().await().data!!.have_message } == 0 }
        // Deleting from the message gives the share back, so the friend receives nothing
        // afterwards.
        detail.findViewById<View>(R.id.btnDelete).performClick()
        a.confirm()
        a.waitFor<HsDeviceShareMessageFragment>()
        assertEquals(emptyList<String>(), received())
    }

    @Test
    fun friendSeesTheSharedDeviceAndRemovesIt() {
        ownerWithNvr()
        shareToFriend()
        signInAs(FRIEND)
        loadDevices()
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val a = startedActivity()
        friendShares(a)
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.cvContent).performClick()
        val channel = a.waitFor<HsFriendShareDeviceDetailFragment>().requireView().findViewById<RecyclerView>(R.id.channelRecyclerView).row()
        channel.findViewById<View>(R.id.cvContent).performClick()
        val info = a.waitFor<HsFriendShareDeviceDetailInfoFragment>().requireView()
        assertTrue(texts(info), texts(info).startsWith("Channel 1|Shared by:|"))
        info.findViewById<View>(R.id.tvView).performClick()
        // The view button starts an activity with the channel's device id.
        assertEquals("NVR0001_1", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("device_id"))
        // Removing the share returns the friend to the sharing list.
        info.findViewById<View>(R.id.btnDeleteShare).performClick()
        a.confirm()
        a.waitFor<HsDeviceSharingFragment>()
        assertEquals(emptyList<String>(), received())
    }

    @Test
    fun scanModeShowsTheCodeWithoutToolbar() {
        ownerWithNvr()
        ActivityJumpUtil.startDeviceShareCodeActivity(NVR)
        val a = startedActivity()
        val qr = a.waitFor<HsDeviceShareQrCodeFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the fragment waits for the layout
        waitUntil("QR code") { qr.imageView?.drawable is BitmapDrawable }
        // In scan mode the toolbar is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.toolbar).visibility)
        // Decoding the shown bitmap gives back the NVR's id.
        assertEquals(NVR, ShareDeviceQrcodeUtil.getStringByBitmap((qr.imageView!!.drawable as BitmapDrawable).bitmap))
    }
}
