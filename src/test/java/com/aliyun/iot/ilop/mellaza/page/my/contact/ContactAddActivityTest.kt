/*
 * Tests the older add-contact page. An account can be found and added, while an empty field or an
 * unknown account adds nobody, and the scan button opens the QR scanner. Each test begins from
 * ownerWithNvr(). Results are checked against the friend list read back from the cloud by
 * friends().
 */
package com.aliyun.iot.ilop.mellaza.page.my.contact

import android.content.Intent
import android.widget.EditText
import com.hs.http.LongSeHttp
import com.hs.main.share.ShareAppTest
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older add-contact page: an account searched for and made a friend; the scan button opens the scanner. */
class ContactAddActivityTest : ShareAppTest() {

    /**
     * Reads the friend list straight from the cloud, so the tests check what was really stored
     * rather than what the page shows.
     */
    private fun friends() = runBlocking { LongSeHttp.requestFriend().await().data!! }

    private fun contactAdd() = Robolectric.buildActivity(ContactAddActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContactAddActivity::class.java)).setup().get()

    @Test
    fun addAContactByAccount() {
        ownerWithNvr()
        val a = contactAdd()
        a.findViewById<EditText>(R.id.contact_add_ed).setText(FRIEND)
        a.click(R.id.contact_add_tv)
        // The page finishes once the friend is added, so that is the signal to go and check the
        // cloud.
        waitUntil("added") { a.isFinishing }
        assertEquals(listOf(FRIEND), friends().map { it.friend_mail })
    }

    @Test
    fun anEmptyOrUnknownAccountAddsNobody() {
        ownerWithNvr()
        val a = contactAdd()
        // The empty-field check gives its toast at once, with no request, so it is asserted
        // without waiting.
        a.click(R.id.contact_add_tv)
        assertEquals("Enter the account to add", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.contact_add_ed).setText("nobody@example.com")
        a.click(R.id.contact_add_tv)
        // Lets the lookup for the unknown account come back and be handled, so the checks below
        // see its outcome rather than a request still in flight.
        waitUntil { true }
        Thread.sleep(300)
        waitUntil { true }
        assertFalse(a.isFinishing)
        // Neither the empty nor the unknown account left anything in the cloud's friend list.
        assertEquals(emptyList<Any>(), friends())
    }

    @Test
    fun theScanButtonOpensTheScanner() {
        ownerWithNvr()
        val a = contactAdd()
        a.click(R.id.right_img)
        assertEquals(QRActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
