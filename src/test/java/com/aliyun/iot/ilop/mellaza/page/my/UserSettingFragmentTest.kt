/*
 * Tests the Mine tab and the app settings reached from it. mineTab() opens the main screen on page
 * 2 and lets the main looper run for 200 ms so the tab can fill in. Each test signs in through the
 * app first and then follows the clicks, checking either the navigation destination or the next
 * started activity.
 */
package com.aliyun.iot.ilop.mellaza.page.my

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.aliyun.iot.ilop.mellaza.page.my.message.MessageSettingActivity
import com.aliyun.iot.ilop.mellaza.page.my.personal.UserSettingActivity
import com.aliyun.iot.ilop.mellaza.page.my.security.AccountSerurityActivity
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Mine tab and the app settings it opens. */
class UserSettingFragmentTest : AccountTestBase() {

    /**
     * Page index 2 is the Mine tab; the 200 ms of looper time let its account fields fill in
     * before tests read them.
     */
    private fun mineTab() = startMain(2).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    @Test
    fun mineTabShowsTheAccountMaskedAndOpensPersonalInfo() {
        signInThroughApp("jane.doe@example.com")
        val main = mineTab()
        // The account is masked: in this case the first two characters before the @ stay and the
        // rest of that part becomes four stars, while the domain is kept.
        assertEquals("ja****@example.com", main.findViewById<TextView>(R.id.user_account_tv).text.toString())
        main.findViewById<View>(R.id.userinfo_container).performClick()
        assertEquals(UserSettingActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun appSettingsShowTheLanguageAndOpenSecurityAndMessageSettings() {
        signInThroughApp()
        val main = mineTab()
        main.findViewById<View>(R.id.ll_setting).performClick()
        // Navigation to the settings destination completes on the main looper, so it is run before
        // the current destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.appSettingFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id)
        // The first entry of the language array is expected to be the language shown when none was
        // chosen.
        assertEquals(main.resources.getStringArray(com.hs.http.R.array.language_arrays)[0], main.findViewById<TextView>(R.id.tvAppLanguage).text.toString())
        main.findViewById<View>(R.id.tvAccountSecurity).performClick()
        // Each click is matched with nextStarted() right away, so the two started screens are
        // checked in the order they were opened.
        assertEquals(AccountSerurityActivity::class.java.name, nextStarted()!!.component!!.className)
        main.findViewById<View>(R.id.tvMessageAlert).performClick()
        assertEquals(MessageSettingActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
