/*
 * Tests Login2Activity's sign-in paths. For e-mail sign-in, signIn first makes the account and
 * gives its userId; then the screen's fields and button are used. The test checks that
 * MainActivity starts, that the platform reports that userId, and that the session lands in
 * HsDBUtil's user table. Refusals are read from the toast, and the screen stays open. Google's
 * path ends with GoogleSignInActivity finishing and a not-supported toast. WeChat's path ends with
 * a hand-built WXEntryActivity intent carrying an auth response, which must sign in with the code
 * as the account.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.db.HsDBUtil
import com.hs.smart.util.LoginHandler
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.xc.lvision.R
import com.xc.lvision.wxapi.WXEntryActivity
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

/** Sign-in: e-mail and password on the cloud, Google and WeChat through their SDKs. */
class Login2ActivityTest : AccountTestBase() {

    private fun login() = Robolectric.buildActivity(Login2Activity::class.java).setup().get()

    private fun Login2Activity.enter(account: String, password: String) {
        findViewById<EditText>(R.id.et_login_account).setText(account)
        findViewById<EditText>(R.id.et_login_password).setText(password)
        findViewById<View>(R.id.btn_login).performClick()
    }

    @Test
    fun emailAndPasswordSignInStoresTheSessionAndOpensMain() {
        // signIn's result supplies the userId the platform must report after the screen signs in
        // with the same pair.
        val userId = signIn("me@example.com", "Secret123").userId
        val login = login()
        login.enter("me@example.com", "Secret123")
        waitUntil("main opened") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(userId, StandInPlatform.getLoginUser())
        // The stored session is polled because it may be written after main opens; the newest
        // stored user must carry this account.
        waitUntil("session stored") { runBlocking { HsDBUtil.getMyUserInfoDao()?.getLatest() }?.account == "me@example.com" }
    }

    @Test
    fun wrongPasswordShowsTheCloudsAnswerAndStays() {
        signIn("me@example.com", "Secret123")
        val login = login()
        login.enter("me@example.com", "Wrong999")
        // The refusal text comes from the cloud's reply, so the test waits for a toast before
        // comparing it.
        waitUntil("refusal shown") { toast() != null }
        assertEquals("The account or the password is wrong", toast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun emptyAccountIsAskedFor() {
        val login = login()
        login.enter("", "Secret123")
        // An empty account is caught on the screen itself: the toast is there with no wait, and no
        // activity is started.
        assertEquals(string(R.string.login2_input_account), toast())
        assertNull(nextStarted())
    }

    /** No Play services on this host: Google's sign-in screen answers that it can't sign in. */
    @Test
    fun googleSignInAnswersUnavailable() {
        login().findViewById<View>(R.id.tv_login_google).performClick()
        val google = openNext(GoogleSignInActivity::class.java)
        // The Google activity has already finished by the end of setup, before its toast is
        // awaited.
        assertEquals(true, google.isFinishing)
        waitUntil("answer shown") { toast() != null }
        assertEquals(string(com.hs.http.R.string.not_support_google), toast())
    }

    /** No WeChat app here: the request goes nowhere; WeChat's answer (as WXEntryActivity gets it) signs in. */
    @Test
    fun wechatSignInThroughWechatsAnswer() {
        val login = login()
        login.findViewById<View>(R.id.tv_login_wechat).performClick()
        // Tapping WeChat starts no activity here.
        assertNull(nextStarted())
        // errCode 0 marks a successful auth response; its code wx-code-1 is expected back as the
        // account wechat:wx-code-1.
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx-code-1"; state = "s" }
        val extras = Bundle().also { resp.toBundle(it) }
        val content = "weixin://sendresp?appid=app"
        // Besides the response bundle, the intent holds the _mmessage_ fields and the SENDAUTH
        // command type, built to look like WeChat's own reply.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x27000d00).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
        // Building WXEntryActivity is all it takes; the login screen built earlier finishes once
        // the sign-in completes.
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
        waitUntil("main opened") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("wechat:wx-code-1", LoginHandler.getMyUserInfo()!!.account)
        // The stored user records source 1 for this sign-in.
        assertEquals(1, LoginHandler.getMyUserInfo()!!.source)
    }
}
