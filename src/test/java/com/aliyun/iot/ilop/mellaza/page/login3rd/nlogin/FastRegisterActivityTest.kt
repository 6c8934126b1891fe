/*
 * Tests FastRegisterActivity as its start method opens it from a plain host activity, given a
 * Japan LongSeCountry. fill sends the code, waits for CloudStandIn to record it, and types the
 * code and both passwords. Unlike sign-up, it leaves the agreement unticked, so each test taps
 * protocol_action itself when it wants to pass that check. Refusals are read from the tip pop's
 * title and confirmed by account returning null, meaning no login for the address succeeds.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import com.hs.http.LongSeHttp
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.bean.response.LongSeCountry
import com.hs.smart.util.MD5Util
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The older register screen: e-mail code, passwords, agreement, with the country it was given. */
class FastRegisterActivityTest : AccountTestBase() {

    companion object {
        /**
         * BeforeClass runs once for the whole class, so every test here already has main-thread
         * replies before any screen is built.
         */
        @BeforeClass @JvmStatic
        fun mainThreadReplies() = retrofitOnMainThread() // the country list fills its view in the reply
    }

    private fun register(): FastRegisterActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // All four country fields are set; after registering, the account is expected to carry JP,
        // the domainAbbreviation.
        FastRegisterActivity.start(host, LongSeCountry().apply { areaName = "Japan"; code = "81"; domainAbbreviation = "JP"; isoCode = "JPN" })
        return openNext(FastRegisterActivity::class.java)
    }

    /**
     * Takes nullable text because CloudStandIn.lastCode may return null.
     */
    private fun Activity.type(id: Int, text: String?) = findViewById<EditText>(id).setText(text)

    private fun FastRegisterActivity.fill(email: String, password: String, confirm: String = password) {
        type(R.id.account_et, email)
        findViewById<View>(R.id.send_code_btn).performClick()
        waitUntil("code sent") { CloudStandIn.lastCode(email) != null }
        type(R.id.verified_code_et, CloudStandIn.lastCode(email))
        type(R.id.first_password_et, password)
        type(R.id.second_password_et, confirm)
    }

    /** The text of the tip pop the screen shows. */
    private fun tip() = org.robolectric.Shadows.shadowOf(app).latestPopupWindow.contentView.findViewById<android.widget.TextView>(R.id.pop_title).text.toString()

    /**
     * The login reply is awaited through awaitOnMain to match the main-thread replies set up
     * above; data is null when the login fails, which is how tests show no account was made.
     */
    private fun account(email: String) =
        awaitOnMain(LongSeHttp.longSeLogin(LongSeLoginParam(email, MD5Util.getMD5Encoding("Secret123"), "p"))).data

    @Test
    fun registersWithTheMailedCodeInTheGivenCountry() {
        val register = register()
        register.fill("old@example.com", "Secret123")
        register.findViewById<View>(R.id.protocol_action).performClick()
        // Submit follows the agreement tap, and the page finishing is the sign of success.
        register.findViewById<View>(R.id.submit_register).performClick()
        waitUntil("registered") { register.isFinishing }
        assertEquals("JP", account("old@example.com")!!.country)
    }

    @Test
    fun agreementMustBeTickedFirst() {
        val register = register()
        register.fill("old@example.com", "Secret123")
        // Without the agreement tap, the login_textg tip is read at once with no wait, and no
        // account exists afterwards.
        register.findViewById<View>(R.id.submit_register).performClick()
        assertEquals(string(com.hs.http.R.string.login_textg), tip())
        assertFalse(register.isFinishing)
        assertEquals(null, account("old@example.com"))
    }

    @Test
    fun differingPasswordsAreRefused() {
        val register = register()
        // Secret321 differs from Secret123, so cf_password_tips shows even though the agreement is
        // ticked.
        register.fill("old@example.com", "Secret123", "Secret321")
        register.findViewById<View>(R.id.protocol_action).performClick()
        register.findViewById<View>(R.id.submit_register).performClick()
        assertEquals(string(com.hs.http.R.string.cf_password_tips), tip())
        assertEquals(null, account("old@example.com"))
    }

    @Test
    fun countryPickerHandsBackTheTappedCountry() {
        val register = register()
        register.findViewById<View>(R.id.country_name).performClick()
        val picker = openNext(ChooseCountryActivity::class.java)
        val list = picker.findViewById<ListView>(R.id.country_list)
        // Waits until an adapter is attached, then finds Germany's position by areaName; first
        // throws if it is not in the list.
        waitUntil("countries listed") { list.adapter != null }
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as LongSeCountry).areaName == "Germany" }, 0)
        picker.findViewById<View>(R.id.btn_select_country).performClick()
        // The picker's own intent, result code and data are handed back by hand, as Robolectric
        // does not deliver them between activities.
        shadowOf(register).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The page shows the name followed by the dialing code in brackets, here Germany(+49).
        assertEquals("Germany(+49)", register.findViewById<TextView>(R.id.country_name).text.toString())
    }
}
