/*
 * Tests the sign-up screen as Login2Activity opens it. The fill helper sends the code, waits until
 * CloudStandIn has recorded one for that address, then types that code and both passwords and
 * ticks the agreement. After that, tests either tap btnSign at once or first change fields.
 * signsIn checks the outcome on the cloud by logging in with the password's MD5, so a refused
 * sign-up is shown by a failed login. The remaining tests cover the country picker's result and
 * the strength pop that typing a password brings up.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.hs.http.LongSeHttp
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.util.MD5Util
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** Sign-up with an e-mail code (HsSignUpActivity), its country picker and the password-strength pop. */
class HsSignUpActivityTest : AccountTestBase() {

    /** Sign-up as the sign-in screen opens it. */
    private fun signUp(): HsSignUpActivity {
        // A freshly built sign-in screen's sign-up link starts the page; openNext builds the
        // activity from that started intent.
        Robolectric.buildActivity(Login2Activity::class.java).setup().get().findViewById<View>(R.id.tv_login_sign_up).performClick()
        return openNext(HsSignUpActivity::class.java)
    }

    /**
     * Only sets text and taps nothing, so callers press buttons themselves after typing.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun HsSignUpActivity.fill(email: String, password: String, confirm: String = password) {
        type(R.id.etAccount, email)
        findViewById<View>(R.id.btnSendCode).performClick()
        // The code is read back from CloudStandIn, so the wait ends only once the send-code
        // request has reached it for this address.
        waitUntil("code sent") { CloudStandIn.lastCode(email) != null }
        type(R.id.etCode, CloudStandIn.lastCode(email))
        type(R.id.etPassword, password)
        type(R.id.etConfirmPassword, confirm)
        // The agreement is ticked here, so the refusals checked below come from the passwords or
        // the code, not from the tick.
        findViewById<CheckBox>(R.id.checkbox).isChecked = true
    }

    /**
     * The password is sent as its MD5 hash with the third field "p"; success() is true only when
     * the cloud accepts the pair.
     */
    private fun signsIn(email: String, password: String) =
        runBlocking { LongSeHttp.longSeLogin(LongSeLoginParam(email, MD5Util.getMD5Encoding(password), "p")).await() }.success()

    @Test
    fun signUpWithTheMailedCodeMakesTheAccountAndHandsItToSignIn() {
        // The sign-in screen is built before sign-up so it exists to receive the new account; the
        // last assertion reads its account field.
        val login = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        val signUp = signUp()
        signUp.fill("new@example.com", "Secret123")
        signUp.findViewById<View>(R.id.btnSign).performClick()
        // isFinishing marks success, since the page closes once the sign-up goes through.
        waitUntil("signed up") { signUp.isFinishing }
        assertTrue(signsIn("new@example.com", "Secret123"))
        assertEquals("new@example.com", login.findViewById<EditText>(R.id.et_login_account).text.toString())
    }

    @Test
    fun countryPickedIsShownAndSentWithTheSignUp() {
        val signUp = signUp()
        signUp.findViewById<View>(R.id.tvLocation).performClick()
        // The location tap starts the picker for a result; that request's intent is used both to
        // build the picker and to route its result back.
        val request = shadowOf(signUp).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(HsCountryListActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("countries listed") { list.childCount > 3 }
        // Rows are matched on their whole trimmed text, so only a row reading exactly Germany is
        // taken; first throws if no drawn row matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).trim() == "Germany" }
        row.performClick()
        picker.findViewById<View>(R.id.btnComplete).performClick()
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is handed to the sign-up page with RESULT_OK.
        shadowOf(signUp).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("Germany", signUp.findViewById<TextView>(R.id.tvLocation).text.toString())
        signUp.fill("de@example.com", "Secret123")
        signUp.findViewById<View>(R.id.btnSign).performClick()
        waitUntil("signed up") { signUp.isFinishing }
        val user = runBlocking { LongSeHttp.longSeLogin(LongSeLoginParam("de@example.com", MD5Util.getMD5Encoding("Secret123"), "p")).await() }.data!!
        // The page shows the country's name, while the account stores its two-letter code, DE for
        // Germany.
        assertEquals("DE", user.country)
    }

    @Test
    fun passwordsThatDifferOrAreWeakAreRefusedBeforeTheCloud() {
        val signUp = signUp()
        // The confirm field differs by its last digit, so the mismatch tip cf_password_tips must
        // appear.
        signUp.fill("new@example.com", "Secret123", "Secret124")
        signUp.findViewById<View>(R.id.btnSign).performClick()
        waitUntil("mismatch shown") { dialogSays(signUp, string(com.hs.http.R.string.cf_password_tips)) }
        // Both fields now match but differ from the accepted Secret123 only by the missing
        // capital, and the page answers with psw_check.
        signUp.type(R.id.etPassword, "secret123")
        signUp.type(R.id.etConfirmPassword, "secret123")
        signUp.findViewById<View>(R.id.btnSign).performClick()
        waitUntil("weak password shown") { dialogSays(signUp, string(com.hs.http.R.string.psw_check)) }
        assertFalse(signUp.isFinishing)
        // The failed login shows that neither try made an account.
        assertFalse(signsIn("new@example.com", "secret123"))
    }

    @Test
    fun wrongCodeShowsTheCloudsAnswer() {
        val signUp = signUp()
        signUp.fill("new@example.com", "Secret123")
        // Types 000000 unless that is the mailed code, in which case 111111, so the typed code
        // never matches the mailed one.
        signUp.type(R.id.etCode, "000000".takeIf { it != CloudStandIn.lastCode("new@example.com") } ?: "111111")
        signUp.findViewById<View>(R.id.btnSign).performClick()
        // The dialog shows the cloud's refusal text as it came back.
        waitUntil("refusal shown") { dialogSays(signUp, "The verification code is wrong or has expired") }
        assertFalse(signUp.isFinishing)
    }

    @Test
    fun passwordStrengthPopRatesWhatIsTyped() {
        val signUp = signUp()
        signUp.type(R.id.etPassword, "abc")
        // Typing alone opens the pop; this one instance is then re-rated on every later edit.
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        val level = pop.contentView.findViewById<TextView>(R.id.password_strong_text)
        // abc rates low, abcdef12 (letters and digits) medium, and Abcdef12 (adding a capital) the
        // level whose string is named height.
        assertEquals(string(com.hs.http.R.string.low), level.text.toString())
        signUp.type(R.id.etPassword, "abcdef12")
        assertEquals(string(com.hs.http.R.string.medium), level.text.toString())
        signUp.type(R.id.etPassword, "Abcdef12")
        assertEquals(string(com.hs.http.R.string.height), level.text.toString())
        // Clearing the field hides the pop again.
        signUp.type(R.id.etPassword, "")
        assertFalse(pop.isShowing)
    }

    @Test
    fun longPasswordOfAllFourKindsIsRatedHigh() {
        // Sixteen characters mixing a capital, lowercase, digits and a symbol still rate at the
        // top level, read from the latest pop since no earlier reference is held.
        signUp().type(R.id.etPassword, "Abcdefgh1234567!")
        val level = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.password_strong_text)
        assertEquals(string(com.hs.http.R.string.height), level.text.toString())
    }
}
