/*
 * Drives the reset-password screen through both of its flows end to end and checks each result
 * against the cloud. Each test signs an account in, then opens ResetPasswordActivity either from
 * the login screen or through its ARouter route. It steps through the navigation graph by typing
 * into fields and clicking buttons, waiting for the asynchronous cloud replies. The current
 * navigation destination shows which step the screen reached. signsIn logs in afresh with a given
 * password, so a test can prove which password the cloud now accepts.
 */
package com.hs.main.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import com.alibaba.android.arouter.launcher.ARouter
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

/** Forgotten password (e-mail code, new password) and the signed-in password change (old password, new one). */
class ResetPasswordActivityTest : AccountTestBase() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads the current destination of the activity's nav host. The !! throws if the graph has no
     * destination yet, so call this only after setup.
     */
    private fun destination(a: Activity) = Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id

    /**
     * Logs in straight against the cloud with the MD5 of the password, blocking until the reply,
     * and reports only whether it succeeded. It bypasses the UI, so it checks what the cloud
     * actually stored.
     */
    private fun signsIn(email: String, password: String) =
        runBlocking { LongSeHttp.longSeLogin(LongSeLoginParam(email, MD5Util.getMD5Encoding(password), "p")).await() }.success()

    @Test
    fun forgottenPasswordIsResetWithTheMailedCodeAndHandedBackToSignIn() {
        signIn("me@example.com", "Secret123")
        val login = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        login.type(R.id.et_login_account, "me@example.com")
        login.click(R.id.tv_login_forget_password)
        // This is the intent the login screen started for a result. Building the reset activity
        // from it carries the typed account across, and it is reused below to route the result
        // back.
        val request = shadowOf(login).nextStartedActivityForResult
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, request.intent).setup().get()
        assertEquals(R.id.verifyEmailFragment, destination(reset))
        assertEquals("me@example.com", reset.findViewById<EditText>(R.id.etAccount).text.toString())
        reset.click(R.id.btnSendCode)
        // Sending the code is asynchronous, so the code is read only once the cloud has recorded
        // one for the address.
        waitUntil("code mailed") { CloudStandIn.lastCode("me@example.com") != null }
        reset.type(R.id.etCode, CloudStandIn.lastCode("me@example.com"))
        reset.click(R.id.btnSubmit)
        waitUntil("new password screen") { destination(reset) == R.id.resetPasswordFragment }
        reset.type(R.id.etPassword, "NewPass456")
        reset.type(R.id.etConfirmPassword, "NewPass456")
        reset.click(R.id.btnSubmit)
        waitUntil("reset done") { reset.isFinishing }
        assertTrue(signsIn("me@example.com", "NewPass456"))
        // Feeds the finished reset screen's result code and data back to the login screen, as the
        // system would deliver them. This is what fills the password field checked next.
        shadowOf(login).receiveResult(request.intent, shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        assertEquals("NewPass456", login.findViewById<EditText>(R.id.et_login_password).text.toString())
    }

    @Test
    fun wrongCodeStaysOnTheCodeScreen() {
        signIn("me@example.com", "Secret123")
        ARouter.getInstance().build("/main/account/resetpassword").withString("ACCOUNT", "me@example.com").navigation()
        val reset = openNext(ResetPasswordActivity::class.java)
        reset.click(R.id.btnSendCode)
        waitUntil("code mailed") { CloudStandIn.lastCode("me@example.com") != null }
        // Types a code sure to differ from the mailed one. If the mail held 123456 it types
        // 654321; otherwise it types 123456.
        reset.type(R.id.etCode, if (CloudStandIn.lastCode("me@example.com") == "123456") "654321" else "123456")
        reset.click(R.id.btnSubmit)
        waitUntil("refusal shown") { dialogSays(reset, "The verification code is wrong or has expired") }
        assertEquals(R.id.verifyEmailFragment, destination(reset))
        // The refused code must leave the old password working.
        assertTrue(signsIn("me@example.com", "Secret123"))
    }

    @Test
    fun signedInChangeChecksTheOldPasswordThenSignsOut() {
        signIn("me@example.com", "Secret123")
        ARouter.getInstance().build("/main/account/resetpassword").withString("PASSWORD_MODE_TYPE", "1").navigation()
        val change = openNext(ResetPasswordActivity::class.java)
        assertEquals(R.id.verifyPasswordFragment, destination(change))
        change.type(R.id.etPassword, "Secret123")
        change.click(R.id.btnNext)
        waitUntil("new password screen") { destination(change) == R.id.changePasswordFragment }
        change.type(R.id.etPassword, "Changed789")
        change.type(R.id.etConfirmPassword, "Changed789")
        change.click(R.id.btnNext)
        waitUntil("signed out") { change.isFinishing }
        // Finishing the change also starts Login2Activity, which is the sign-out the test name
        // refers to.
        assertEquals(Login2Activity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(signsIn("me@example.com", "Changed789"))
        // The old password must no longer be accepted.
        assertFalse(signsIn("me@example.com", "Secret123"))
    }

    @Test
    fun wrongOldPasswordIsRefused() {
        signIn("me@example.com", "Secret123")
        ARouter.getInstance().build("/main/account/resetpassword").withString("PASSWORD_MODE_TYPE", "1").navigation()
        val change = openNext(ResetPasswordActivity::class.java)
        change.type(R.id.etPassword, "Wrong000")
        change.click(R.id.btnNext)
        waitUntil("refusal shown") { dialogSays(change, "The password is wrong") }
        // A refused old password keeps the screen on its first step.
        assertEquals(R.id.verifyPasswordFragment, destination(change))
    }
}
