/*
 * Covers the personal info page reached from the Mine tab: the account and country shown, the user
 * code QR, changing the bound e-mail with a mailed code, and signing out. Each test launches
 * signed in, taps userinfo_container, and takes the started screen with openNext. Results are
 * checked on the screen and in LoginHandler's local user. For the e-mail change and sign-out they
 * are also checked on the cloud side through LongSeHttp calls.
 */
package com.aliyun.iot.ilop.mellaza.page.my.personal

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.aliyun.iot.ilop.mellaza.page.widget.verificationCode.VerificationCodeInputView
import com.hs.http.LongSeHttp
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.util.LoginHandler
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

/** Personal info (UserSettingActivity): the account, the user code, the bound e-mail, sign-out. */
class UserSettingActivityTest : AccountTestBase() {

    /** Personal info as the Mine tab opens it. */
    private fun personalInfo(): UserSettingActivity {
        // Signs in as the account the tests check, opens the Mine tab and taps the user info row.
        mineTab(launchSignedIn("me@example.com")).findViewById<View>(R.id.userinfo_container).performClick()
        return openNext(UserSettingActivity::class.java)
    }

    @Test
    fun showsTheAccountAndItsCountry() {
        val info = personalInfo()
        assertEquals("me@example.com", info.findViewById<TextView>(R.id.user_name).text.toString())
        // The account's country is shown as its code, US.
        assertEquals("US", info.findViewById<TextView>(R.id.tv_country_name).text.toString())
    }

    @Test
    fun userCodeShowsTheFriendCodeAsQr() {
        personalInfo().findViewById<View>(R.id.code_rl).performClick()
        val code = openNext(UserCodeActivity::class.java)
        // The QR is drawn into a bitmap once the code is loaded, so the test waits until the image
        // holds a BitmapDrawable.
        waitUntil("QR shown") { code.findViewById<ImageView>(R.id.qrcode_iv).drawable is BitmapDrawable }
    }

    @Test
    fun boundEmailIsChangedWithTheCodeMailedToTheNewAddress() {
        personalInfo().findViewById<View>(R.id.email_rl).performClick()
        val first = openNext(UserChangeFirstActivity::class.java)
        first.findViewById<EditText>(R.id.user_verify_ed).setText("new@example.com")
        // Requests a code for the new address; the first step finishes once the code is sent.
        first.findViewById<View>(R.id.user_change_verify).performClick()
        waitUntil("code step") { first.isFinishing }
        val second = openNext(UserChangeSecondActivity::class.java)
        val input = second.findViewById<VerificationCodeInputView>(R.id.verify_code_input)
        ((0 until input.childCount).map { input.getChildAt(it) }.first { it is EditText } as EditText).setText(CloudStandIn.lastCode("new@example.com"))
        second.findViewById<View>(R.id.user_verify_send).performClick()
        waitUntil("bound") { second.isFinishing }
        // The change is kept both in the local user info and on the cloud.
        assertEquals("new@example.com", LoginHandler.getMyUserInfo()!!.email)
        // Signing in with the unchanged account name and the MD5 of the password returns the
        // account, whose mail is now the new address.
        val onCloud = runBlocking { LongSeHttp.longSeLogin(LongSeLoginParam("me@example.com", MD5Util.getMD5Encoding("Secret123"), "p")).await() }.data!!
        assertEquals("new@example.com", onCloud.mail)
    }

    @Test
    fun signOutAsksThenEndsTheSessionAndOpensSignIn() {
        val info = personalInfo()
        info.findViewById<View>(R.id.loginout_tv).performClick()
        // Sign-out first asks in a popup titled check_user_loginout, and sure confirms it.
        val pop = shadowOf(app).latestPopupWindow
        assertEquals(string(com.hs.http.R.string.check_user_loginout), pop.contentView.findViewById<TextView>(R.id.pop_title).text.toString())
        pop.contentView.findViewById<View>(R.id.sure).performClick()
        waitTicking("sign-in opened") { info.isFinishing }
        // The sign-in screen is started, and the local session then ends.
        assertEquals(Login2Activity::class.java.name, nextStarted()!!.component!!.className)
        waitUntil("session cleared") { !LoginHandler.isLogin() }
        // A call that needs the session now fails on the cloud side.
        assertFalse(runBlocking { LongSeHttp.checkHsUnreadDeviceMessage().await() }.success())
    }
}
