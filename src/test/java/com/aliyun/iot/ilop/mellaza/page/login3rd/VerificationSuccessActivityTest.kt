/*
 * Builds VerificationSuccessActivity straight from an intent whose lastActivity extra carries the
 * success text. It checks that this text is shown, and that the sign-in button starts
 * Login2Activity with FLAG_ACTIVITY_CLEAR_TASK and finishes the page.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The page after a register or reset: it names what succeeded and leads to sign-in on a fresh task. */
class VerificationSuccessActivityTest : AccountTestBase() {

    @Test
    fun saysWhatSucceededAndOpensSignIn() {
        val intent = Intent(app, VerificationSuccessActivity::class.java).putExtra("lastActivity", string(com.hs.http.R.string.reset_password_success))
        val page = Robolectric.buildActivity(VerificationSuccessActivity::class.java, intent).setup().get()
        assertEquals(string(com.hs.http.R.string.reset_password_success), page.findViewById<TextView>(R.id.success_tips).text.toString())
        page.findViewById<View>(R.id.v_login_btn).performClick()
        val next = nextStarted()!!
        assertEquals(Login2Activity::class.java.name, next.component!!.className)
        // Masks the flags, so CLEAR_TASK must be set whatever other flags the intent also carries.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(page.isFinishing)
    }
}
