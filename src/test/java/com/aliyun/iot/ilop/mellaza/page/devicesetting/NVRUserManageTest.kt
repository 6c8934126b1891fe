/*
 * Drives the NVR settings screens under Robolectric to check user management against the
 * configuration held for the NVR. Each test binds its own NVR through ownDevice. It then walks
 * from the NVR settings activity to the account list and onward, calling startNext after each
 * click that opens a page. It types into EditTexts, taps save, and polls with waitUntil until the
 * value held for the matching API path (read through users or held) or the visible page changes.
 * userPage is the shared path into one user row, and addUserPage and securityPage narrow it to a
 * given row. Some tests first seed a config with StandInPlatform.putConfig, or take the device
 * offline with setOnline, before the page reads or saves.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.app.Activity
import android.widget.EditText
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.clickText
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.later
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.shows
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import com.xc.p2pVideo.StandInPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The NVR's users, from the NVR settings: the list read from the NVR and a user added to it. */
class NVRUserManageTest : AppTest() {

    // each test its own NVR: a request left unanswered when the last test ended keeps its device's queue busy for a while
    private val nvrId = "NVR000" + ++made


    /**
     * Re-reads the userList array held for the user-manager path on channel -1 on every access, so
     * each waitUntil poll sees the latest value; the !! fails the test if nothing is held for that
     * path.
     */
    private val users get() = deviceHolds(nvrId, -1, "/api/system/user-manager-app")!!.asJsonObject.getAsJsonArray("userList")

    /**
     * The order matters: ownDevice must run first because its deviceId starts the settings
     * activity, and each startNext takes the activity started by the click before it. Waiting for
     * the "admin" row makes sure the list has been read before the row id passed in is clicked.
     */
    private fun userPage(row: Int): Activity {
        val nvr = ownDevice(nvrId, "NVR", 2)
        ActivityJumpUtil.startNvrSettingActivity(nvr.deviceId!!)
        startNext().click(R.id.account_ll)
        val manage = startNext()
        waitUntil("users read") { manage.shows("admin") }
        manage.click(row)
        return startNext()
    }

    private fun addUserPage() = userPage(R.id.user_user_cv)

    @Test
    fun replyWithoutAUserListLeavesTheListOpen() {
        // The held reply is an empty JSON object, so it has no userList; the check is only that
        // the list page stays open once loading ends.
        StandInPlatform.putConfig(nvrId, -1, "/api/system/user-manager-app", "{}")
        val nvr = ownDevice(nvrId, "NVR", 2)
        ActivityJumpUtil.startNvrSettingActivity(nvr.deviceId!!)
        startNext().click(R.id.account_ll)
        val manage = startNext()
        // This waits for the loading dialog to hide instead of waiting for a row, because no
        // "admin" row comes without a list; while no dialog exists, null == false is false and the
        // wait goes on.
        waitUntil("users read") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertFalse(manage.isFinishing)
    }

    /**
     * Puts the same text in both password fields, so a mismatch never trips these tests; save is
     * found by its shown text, not by an id.
     */
    private fun Activity.enter(name: String, password: String) {
        findViewById<EditText>(R.id.user_name).setText(name)
        findViewById<EditText>(R.id.user_passwd).setText(password)
        findViewById<EditText>(R.id.user_passwd_comfirm).setText(password)
        clickText(str(com.hs.http.R.string.save))
    }

    @Test
    fun userAddedIsOnTheNvrAndListed() {
        val add = addUserPage()
        add.enter("guest", "Guest1234")
        // The list starts with one entry, as the short-password test asserts. A successful add
        // makes it two long, with the new user at index 1.
        waitUntil("added") { users.size() == 2 }
        assertEquals("guest", users[1].asJsonObject.get("username").asString)
        // After saving, the next started activity is the user list again; later(50) runs on each
        // poll before the row is checked.
        val manage = startNext()
        waitUntil("listed") { later(50); manage.shows("guest") }
    }

    @Test
    fun shortPasswordIsRefusedAndNothingIsSent() {
        val add = addUserPage()
        // "abc" is rejected with the psw_short toast. The assertions follow the click with no
        // wait, and the held list still has its single entry, so no add was sent.
        add.enter("guest", "abc")
        assertEquals(str(com.hs.http.R.string.psw_short), ShadowToast.getTextOfLatestToast())
        assertEquals(1, users.size())
    }

    @Test
    fun adminPasswordChangedIsOnTheNvr() {
        // Opens the admin's row on the user list, then its change-password row, which startNext
        // picks up.
        userPage(R.id.admin_user_cv).click(R.id.change_pwd_llc)
        val change = startNext()
        change.findViewById<EditText>(R.id.changepwd_old).setText("Admin123")
        change.findViewById<EditText>(R.id.changepwd_new).setText("Admin456")
        change.findViewById<EditText>(R.id.changepwd_comfirm).setText("Admin456")
        change.clickText(str(com.hs.http.R.string.save))
        // Index 0 of the held list is the admin; ?. keeps the wait going while the entry has no
        // password field.
        waitUntil("changed") { users[0].asJsonObject.get("password")?.asString == "Admin456" }
        waitUntil("closed") { change.isFinishing }
    }

    /**
     * Opens the admin row, then one of its security rows, and returns the page that row started.
     */
    private fun securityPage(row: Int): Activity {
        userPage(R.id.admin_user_cv).click(row)
        return startNext()
    }

    /**
     * The JSON object held for any API path on channel -1; !! fails the test if nothing is held
     * for it.
     */
    private fun held(key: String) = deviceHolds(nvrId, -1, key)!!.asJsonObject

    @Test
    fun securityQuestionSavedIsReadBackFromTheNvr() {
        // apply keeps the user page itself, so the same security row can be clicked a second time
        // to reopen the question page.
        val user = userPage(R.id.admin_user_cv).apply { click(R.id.security_question_llc) }
        val page = startNext()
        page.findViewById<EditText>(R.id.question_et).setText("Pet?")
        page.findViewById<EditText>(R.id.answer_et).setText("Rex")
        page.clickText(str(com.hs.http.R.string.save))
        // The first question page must finish before the row is clicked again; then the next
        // startNext returns the reopened page.
        waitUntil("closed") { page.isFinishing }
        user.click(R.id.security_question_llc)
        val again = startNext()
        // The answer is filled in only after the read from the NVR returns, so the wait is on it;
        // the question is asserted once the answer is there.
        waitUntil("read back") { again.findViewById<EditText>(R.id.answer_et).text.toString() == "Rex" }
        assertEquals("Pet?", again.findViewById<EditText>(R.id.question_et).text.toString())
    }

    @Test
    fun securityEmailSavedIsOnTheNvr() {
        // Seeded before the page opens, so the page reads currentEmail from it; the save is
        // expected under newEmail in the same held object.
        StandInPlatform.putConfig(nvrId, -1, "/api/system/secure-mailbox", """{"currentEmail":"old@example.com"}""")
        val page = securityPage(R.id.security_email_llc)
        waitUntil("email read") { page.findViewById<EditText>(R.id.email_et).text.toString() == "old@example.com" }
        page.findViewById<EditText>(R.id.email_et).setText("new@example.com")
        page.clickText(str(com.hs.http.R.string.save))
        waitUntil("saved") { held("/api/system/secure-mailbox").get("newEmail")?.asString == "new@example.com" }
    }

    @Test
    fun securityEmailSavedWhenItCouldNotBeReadSaysItFailed() {
        val user = userPage(R.id.admin_user_cv)
        // The NVR goes offline only after the user list has been read, so only the mailbox read on
        // the next page fails.
        StandInPlatform.setOnline(nvrId, false)
        user.click(R.id.security_email_llc)
        val page = startNext()
        page.findViewById<EditText>(R.id.email_et).setText("new@example.com")
        page.clickText(str(com.hs.http.R.string.save))
        // When the email could not be read, save shows update_security_email_fail; the toast is
        // checked with no wait.
        assertEquals(str(com.hs.http.R.string.update_security_email_fail), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Counts instances across the class; with the pre-increment the first id is NVR0001 and the
     * tenth is NVR00010.
     */
    companion object { private var made = 0 }
}
