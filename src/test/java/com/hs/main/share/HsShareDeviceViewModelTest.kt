package com.hs.main.share

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.main.share.adapter.HsShareDeviceAdapter
import com.hs.smart.util.ActivityJumpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The rules the share jobs rest on: which accounts can be shared with, full channels, refusals, removal, paging. */
class HsShareDeviceViewModelTest : ShareAppTest() {

    /**
     * Blocks until the cloud replies with the signed-in account's sharing list; the !! makes a
     * reply without data fail the test instead of reading as empty.
     */
    private fun sharedDevices() = runBlocking { LongSeHttp.getSharingDeviceListV2().await().data!! }

    /** The owner's share manager at the channel list of the NVR ("share with more"). */
    private fun channels(): Pair<FragmentActivity, RecyclerView> {
        // This only records an intent, and startedActivity builds the activity from it, so the two
        // calls must stay in this order.
        ActivityJumpUtil.startDeviceShareActivity(NVR)
        val a = startedActivity()
        a.waitFor<HsDeviceSharingDetailFragment>()
        a.click(R.id.btnShareToMore)
        // Row positions match the channel indexes the tests share with, so row 0 is the channel
        // shared as listOf(0).
        return a to a.waitFor<HsDeviceShareSelectDeviceFragment>().requireView().findViewById(R.id.recyclerView)
    }

    private fun byAccount(): FragmentActivity {
        val (a, list) = channels()
        // row(0, 2) waits until both channels are listed, so the click cannot land on a
        // half-filled list.
        list.row(0, 2).findViewById<View>(R.id.llContent).performClick()
        a.click(R.id.btnContinue)
        a.waitFor<HsDeviceShareModeFragment>()
        a.click(R.id.cvEmail)
        a.waitFor<HsDeviceShareByAccountFragment>()
        return a
    }

    private fun FragmentActivity.shareWith(account: String) {
        findViewById<TextView>(R.id.editAccount).text = account
        click(R.id.btnShare)
        // The condition already holds, so this call matters only for what waitUntil runs before
        // checking it; callers read the toast right after.
        waitUntil { true }
    }

    @Test
    fun byAccountRefusesOwnOrMalformedAddress() {
        ownerWithNvr()
        val a = byAccount()
        // Sharing with the signed-in owner's own address is refused before any request is sent.
        a.shareWith(OWNER)
        assertEquals("You cannot share with your own account", ShadowToast.getTextOfLatestToast())
        a.shareWith("friend.example.com")
        assertEquals("Enter correct email", ShadowToast.getTextOfLatestToast())
        // After both refusals the form is still open, and the cloud list is still empty.
        assertTrue(a.screen() is HsDeviceShareByAccountFragment)
        assertEquals(emptyList<Any>(), sharedDevices())
    }

    @Test
    fun byAccountInvitesAnUnregisteredPerson() {
        ownerWithNvr()
        val a = byAccount()
        a.shareWith("new@example.com")
        // confirm returns the dialog text after pressing its confirm button, which sends the
        // invitation and leads back to the mode screen.
        assertEquals("This account is not registered. Invite the person to register?", a.confirm())
        a.waitFor<HsDeviceShareModeFragment>()
        assertEquals("An invitation has been sent by e-mail", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFullChannelCannotBeChosen() {
        ownerWithNvr()
        // account() signs in to each new account, so the owner has to sign in again before
        // sharing.
        for (i in 1..10) account("f$i@example.com")
        signInAs(OWNER)
        // Ten shares of channel index 0 make it full here; check fails the setup if any of the ten
        // is refused.
        runBlocking { for (i in 1..10) check(LongSeHttp.shareDeviceByAccount(NVR, 2, "f$i@example.com", listOf(0)).await().success()) }
        val (a, list) = channels()
        list.row(0, 2).findViewById<View>(R.id.llContent).performClick()
        // Tapping the full channel selects nothing, so Continue stays off, while the free second
        // channel turns it on.
        assertEquals(0, (list.adapter as HsShareDeviceAdapter).selectedDeviceList.size)
        assertFalse(a.findViewById<View>(R.id.btnContinue).isEnabled)
        list.row(1, 2).findViewById<View>(R.id.llContent).performClick()
        assertTrue(a.findViewById<View>(R.id.btnContinue).isEnabled)
    }

    @Test
    fun aRefusedShareShowsTheCloudsMessage() {
        ownerWithNvr()
        runBlocking { LongSeHttp.addFriendByAccount(FRIEND).await() }
        val (a, list) = channels()
        list.row(0, 2).findViewById<View>(R.id.llContent).performClick()
        a.click(R.id.btnContinue)
        a.waitFor<HsDeviceShareModeFragment>()
        a.click(R.id.cvFriend)
        a.waitFor<HsDeviceShareSelectFriendFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .row().findViewById<View>(R.id.cvContent).performClick()
        signInAs(FRIEND) // meanwhile the friend ends the friendship
        // As the friend, requestFriend holds one entry, the owner. Deleting it by uf_id ends the
        // friendship on the cloud while the owner's screen still lists the friend.
        runBlocking { LongSeHttp.deleteFriend(LongSeHttp.requestFriend().await().data!!.single().uf_id).await() }
        signInAs(OWNER)
        a.click(R.id.btnShare)
        // The cloud's refusal comes back as dialog text, and the screen stays on friend selection
        // instead of moving on.
        assertEquals("You are not friends with this user", a.confirm())
        assertTrue(a.screen() is HsDeviceShareSelectFriendFragment)
    }

    @Test
    fun removingASharedDeviceStopsEveryShareOfIt() {
        ownerWithNvr()
        account("other@example.com")
        signInAs(OWNER)
        runBlocking {
            // Two channels to FRIEND plus one to the other account make 2 + 1 = 3, the count the
            // manager row shows as friends.
            LongSeHttp.shareDeviceByAccount(NVR, 2, FRIEND, listOf(0, 1)).await()
            LongSeHttp.shareDeviceByAccount(NVR, 2, "other@example.com", listOf(1)).await()
        }
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val a = startedActivity()
        val row = a.findViewById<RecyclerView>(R.id.recyclerView).row()
        // texts(row) is the failure message, so a miss prints every visible text of the row.
        assertTrue(texts(row), texts(row).contains("Shared with 3 friends"))
        // One delete on the device row, once confirmed, has to clear all three shares, both on
        // screen and on the cloud.
        row.findViewById<View>(R.id.ivDelete).performClick()
        a.confirm()
        waitUntil("empty list") { a.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertEquals(emptyList<Any>(), sharedDevices())
    }

    @Test
    fun theFriendGivesBackAWholeDevice() {
        ownerWithNvr()
        runBlocking { LongSeHttp.shareDeviceByAccount(NVR, 2, FRIEND, listOf(0, 1)).await() }
        signInAs(FRIEND)
        // Fills DeviceCaches with the friend's devices, including the shared NVR, before the
        // manager opens.
        loadDevices()
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val a = startedActivity()
        // The friend shares nothing, so the own-shares list shows its empty view; waiting for it
        // means the screen has loaded before the tab switch.
        waitUntil("own shares") { a.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        a.click(R.id.tvFriendShare)
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.ivDelete).performClick()
        a.confirm()
        waitUntil("given back") { a.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 0 }
        // Both channels were given back with one delete, so the friend's shared list on the cloud
        // is empty.
        assertEquals(emptyList<Any>(), runBlocking { LongSeHttp.getFriendShareDeviceList().await().data!! })
    }

    @Test
    fun messagesLoadTenAtATime() {
        ownerWithNvr()
        shareToFriend()
        runBlocking {
            // The share of channel index 0 has a single friend entry; its utr_id names the share
            // whose permissions change.
            val utrId = LongSeHttp.requestDeviceChannelShareDetail(NVR, 0).await().data!!.friend_list.single().utr_id
            // The second permission alternates between "2" and "3", so every one of the eleven
            // calls changes it; with the first share that makes 1 + 11 = 12 messages.
            repeat(11) { LongSeHttp.modifySharePermission(utrId, listOf("1", if (it % 2 == 0) "2" else "3")).await() }
        }
        signInAs(FRIEND)
        ARouter.getInstance().build("/main/sharedevice/manager").navigation()
        val a = startedActivity()
        a.click(R.id.ivMessage)
        val list = a.waitFor<HsDeviceShareMessageFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds ten messages. Scrolling to row 9, the last one, asks for the next
        // page, which brings two: 10 + 2 = 12.
        waitUntil("first page") { list.adapter!!.itemCount == 10 }
        list.scrollToPosition(9)
        waitUntil("second page") { list.adapter!!.itemCount == 12 }
        list.scrollToPosition(11)
        // Gives any further page request the chance to arrive before the count is checked.
        waitUntil { true }
        assertEquals(12, list.adapter!!.itemCount) // a short page was the last: no page is asked for again
    }
}
