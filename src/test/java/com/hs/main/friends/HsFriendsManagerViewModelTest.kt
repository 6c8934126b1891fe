/*
 * Checks the rules the friend screens apply before and after asking the cloud. addByEmail opens
 * the add entrance and moves to the e-mail page, and add types an address and taps add. Local
 * checks show a toast, while the cloud's refusals come back in a dialog; confirm closes that
 * dialog and returns its text. Each test ends by reading friends() to prove that nothing was added
 * or changed.
 */
package com.hs.main.friends

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.main.share.ShareAppTest
import com.hs.smart.util.ActivityJumpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules of adding and naming friends: refused addresses, the cloud's refusals, bad codes, empty names. */
class HsFriendsManagerViewModelTest : ShareAppTest() {

    private fun friends() = runBlocking { LongSeHttp.requestFriend().await().data!! }

    private fun addByEmail(): FragmentActivity {
        ActivityJumpUtil.startFriendManagerActivity(1)
        val a = startedActivity()
        a.waitFor<HsAddFriendEntranceFragment>()
        a.click(R.id.cvEmail)
        a.waitFor<HsAddFriendByEmailFragment>()
        return a
    }

    private fun FragmentActivity.add(email: String) {
        findViewById<EditText>(R.id.editEmail).setText(email)
        click(R.id.btnAdd)
        waitUntil { true }
    }

    @Test
    fun addByEmailRefusesOwnOrMalformedAddress() {
        ownerWithNvr()
        val a = addByEmail()
        // The owner's own address is refused before any friend is added.
        a.add(OWNER)
        assertEquals("You cannot share with your own account", ShadowToast.getTextOfLatestToast())
        // An address without an @ is refused as malformed.
        a.add("friend.example.com")
        assertEquals("Enter correct email", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Any>(), friends())
    }

    @Test
    fun addByEmailShowsTheCloudsRefusal() {
        ownerWithNvr()
        val a = addByEmail()
        a.add("nobody@example.com")
        assertEquals("This account is not registered", a.confirm())
        // The first add succeeds and returns to the entrance, so the e-mail page is opened again
        // for the second try.
        a.add(FRIEND)
        a.waitFor<HsAddFriendEntranceFragment>()
        a.click(R.id.cvEmail)
        a.waitFor<HsAddFriendByEmailFragment>()
        a.add(FRIEND)
        assertEquals("You are already friends", a.confirm())
        // The repeated add still leaves only one friend.
        assertEquals(1, friends().size)
    }

    @Test
    fun aBadFriendCodeIsRefusedAndScanningGoesOn() {
        ownerWithNvr()
        signInAs(FRIEND)
        val token = runBlocking { LongSeHttp.generateFriendCode().await().data!!.token!! }
        signInAs(OWNER)
        val (a, scanner) = openFriendScanner()
        cameraSees(scanner, codeOf("not-a-friend-code"))
        // A code that is not a friend code is refused in a dialog. The scanner stays open, so the
        // real code is scanned next.
        assertEquals("The QR code is invalid", a.confirm())
        cameraSees(scanner, codeOf(token))
        a.waitFor<HsAddFriendEntranceFragment>()
        assertEquals(listOf(FRIEND), friends().map { it.friend_mail })
    }

    @Test
    fun anEmptyNickNameIsNotSaved() {
        ownerWithNvr()
        shareToFriend()
        val name = friends().single().friend_nick_name
        ActivityJumpUtil.startFriendManagerActivity(0)
        val a = startedActivity()
        a.findViewById<RecyclerView>(R.id.recyclerView).row().findViewById<View>(R.id.cvContent).performClick()
        a.waitFor<HsFriendDetailInfoFragment>()
        a.click(R.id.cvNickName)
        a.waitFor<HsFriendEditNameFragment>()
        // An empty name must be refused.
        a.findViewById<EditText>(R.id.etNickName).setText("")
        shadowOf(a).clickMenuItem(R.id.menu_set_friend_name)
        waitUntil { true }
        // The screen stays on the name editor, and the cloud keeps the old name.
        assertTrue(a.screen() is HsFriendEditNameFragment)
        assertEquals(name, friends().single().friend_nick_name)
    }
}
