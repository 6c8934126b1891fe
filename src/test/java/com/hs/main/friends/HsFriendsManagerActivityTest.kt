/*
 * Drives the friends manager and checks each result against the cloud's friend list, read directly
 * by friends(). friendList gives the owner an NVR, shares it with FRIEND and opens the manager on
 * its list page. startFriendManagerActivity with 1 instead opens the add-friend entrance. Each
 * test walks the fragments by clicks, waiting for each screen with waitFor, then compares the
 * cloud's record with what the screen did.
 */
package com.hs.main.friends

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.main.share.HsDevicePermissionEditFragment
import com.hs.main.share.ShareAppTest
import com.hs.smart.util.ActivityJumpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The jobs of the friends manager (route /main/friends/manager). */
class HsFriendsManagerActivityTest : ShareAppTest() {

    /**
     * Blocks on the cloud's friend list. The !! fails the test when the reply has no data.
     */
    private fun friends() = runBlocking { LongSeHttp.requestFriend().await().data!! }

    /** The owner's friend list, with the friend the NVR's channel 1 is shared with. */
    private fun friendList(): androidx.fragment.app.FragmentActivity {
        ownerWithNvr()
        shareToFriend()
        ActivityJumpUtil.startFriendManagerActivity(0)
        return startedActivity()
    }

    @Test
    fun friendListOpensAFriend() {
        val a = friendList()
        val row = a.findViewById<RecyclerView>(R.id.recyclerView).row()
        // The row's texts serve as the failure message, so a mismatch shows what the row held.
        assertTrue(texts(row), texts(row).contains(FRIEND))
        row.findViewById<View>(R.id.cvContent).performClick()
        val detail = a.waitFor<HsFriendDetailInfoFragment>().requireView()
        assertTrue(texts(detail), texts(detail).contains(FRIEND))
    }

    @Test
    fun friendDetailEditsAndStopsAShare() {
        val a = friendList()
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.cvContent).performClick()
        val devices = a.waitFor<HsFriendDetailInfoFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        devices.row().findViewById<View>(R.id.cvContent).performClick()
        // Toggles one permission row; the change is saved below.
        a.waitFor<HsDevicePermissionEditFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).row(1, 4).performClick()
        a.click(R.id.btnSave)
        a.waitFor<HsFriendDetailInfoFragment>()
        // After the save, the single share carries permissions 1 and 2.
        assertEquals(listOf("1", "2"), friends().single().share_list!!.single().permission)
        devices.row().findViewById<View>(R.id.ivDelete).performClick()
        a.confirm()
        waitUntil("share gone") { devices.adapter!!.itemCount == 0 }
        // Stopping the share leaves the friend with no shares.
        assertEquals(0, friends().single().share_num)
    }

    @Test
    fun renameAFriend() {
        val a = friendList()
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.cvContent).performClick()
        a.waitFor<HsFriendDetailInfoFragment>()
        a.click(R.id.cvNickName)
        a.waitFor<HsFriendEditNameFragment>()
        a.findViewById<EditText>(R.id.etNickName).setText("Buddy")
        // The name is saved from the menu, not from a button.
        shadowOf(a).clickMenuItem(R.id.menu_set_friend_name)
        a.waitFor<HsFriendDetailInfoFragment>()
        // The detail page takes the new name as its title.
        assertEquals("Buddy", a.title)
        assertEquals("Buddy", friends().single().friend_nick_name)
    }

    @Test
    fun deleteAFriend() {
        val a = friendList()
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.ivDelete).performClick()
        a.confirm()
        waitUntil("no friend") { a.findViewById<View>(R.id.ivNoFriend).visibility == View.VISIBLE }
        // Deleting the friend empties the cloud's list.
        assertEquals(emptyList<Any>(), friends())
    }

    @Test
    fun addAFriendByEmail() {
        ownerWithNvr()
        ActivityJumpUtil.startFriendManagerActivity(1)
        val a = startedActivity()
        a.waitFor<HsAddFriendEntranceFragment>()
        a.click(R.id.cvEmail)
        a.waitFor<HsAddFriendByEmailFragment>()
        a.findViewById<EditText>(R.id.editEmail).setText(FRIEND)
        a.click(R.id.btnAdd)
        a.waitFor<HsAddFriendEntranceFragment>()
        // A successful add returns to the entrance and shows this toast.
        assertEquals("Friend added", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(FRIEND), friends().map { it.friend_mail })
    }

    @Test
    fun addAFriendByTheirQrCode() {
        ownerWithNvr()
        signInAs(FRIEND)
        // The token is made while signed in as the friend, so the code belongs to the friend; the
        // owner then scans it.
        val token = runBlocking { LongSeHttp.generateFriendCode().await().data!!.token } // the friend's "my code" page
        signInAs(OWNER)
        val (a, scanner) = openFriendScanner()
        cameraSees(scanner, codeOf(token!!))
        a.waitFor<HsAddFriendEntranceFragment>()
        assertEquals(listOf(FRIEND), friends().map { it.friend_mail })
    }
}
