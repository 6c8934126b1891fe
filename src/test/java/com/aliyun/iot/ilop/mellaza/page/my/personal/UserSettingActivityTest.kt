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
        signInThroughApp("me@example.com")
        nextStarted()
        val main = startMain(2)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        main.findViewById<View>(R.id.userinfo_container).performClick()
        return openNext(UserSettingActivity::class.java)
    }

    @Test
    fun showsTheAccountAndItsCountry() {
        val info = personalInfo()
        assertEquals("me@example.com", info.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("US", info.findViewById<TextView>(R.id.tv_country_name).text.toString())
    }

    @Test
    fun userCodeShowsTheFriendCodeAsQr() {
        personalInfo().findViewById<View>(R.id.code_rl).performClick()
        val code = openNext(UserCodeActivity::class.java)
        waitUntil("QR shown") { code.findViewById<ImageView>(R.id.qrcode_iv).drawable is BitmapDrawable }
    }


}
