/*
 * Tests the Mine tab's help entries and its cloud service banner. mineTab() signs in, opens the
 * main screen straight on page 2 and waits for the tab's views to exist. web() asserts that an
 * intent targets WebActivity, then builds that activity and lets the looper settle. The tests read
 * the URL the web view last loaded to tell which page it opened.
 */
package com.aliyun.iot.ilop.mellaza.page.my.about

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Mine tab's help entries (FAQ, About us) and its cloud banner. */
class AboutUsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper for a second of virtual time so posted work such as loading a page can
     * finish.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun mineTab(): MainActivity {
        signIn()
        // Passes the page index as an extra, so the main screen opens directly on the Mine tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 2)).setup().get()
        settle()
        // The Mine tab's views are added after the screen comes up, so the test waits for one of
        // them to exist.
        waitUntil("Mine tab") { main.findViewById<View>(R.id.ll_about_us) != null }
        return main
    }

    private fun web(intent: Intent): WebActivity {
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun faqOpensTheHelpPageInTheAppLanguage() {
        mineTab().findViewById<View>(R.id.ll_problem).performClick()
        val page = web(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(com.hs.http.R.string.user_help_center), page.findViewById<TextView>(R.id.pay_type).text.toString())
        // The help page URL ends with the English suffix, matching the language the app runs in.
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl.endsWith("frequently-asked-question-en"))
    }

    @Test
    fun aboutUsShowsTheVersionAndOpensThePrivacyPolicy() {
        mineTab().findViewById<View>(R.id.ll_about_us).performClick()
        val about = Robolectric.buildActivity(AboutUsActivtiy::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The version line starts with the label and a space; only that prefix is checked, not the
        // version number itself.
        assertTrue(about.findViewById<TextView>(R.id.about_us_version).text.startsWith(app.getString(com.hs.smart.R.string.about_version) + " "))

        about.findViewById<View>(R.id.about_us_private_rl).performClick()
        val page = web(shadowOf(about).nextStartedActivity)
        // The policy URL can load after the activity settles, so the test waits for it before
        // checking the path.
        waitUntil("policy page") { shadowOf(page.findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl != null }
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl.contains("consumer-privacy-policy"))
    }

    @Test
    fun bannerAdvertisesTheCloudServiceFirst() {
        val banner = mineTab().findViewById<android.view.ViewGroup>(R.id.store_banner)
        // The banner's first child is treated as the RecyclerView holding its pages.
        val pages = banner.getChildAt(0) as RecyclerView
        waitUntil("banner page") { pages.childCount > 0 }
        val first = pages.getChildAt(0)
        assertEquals(app.getString(com.hs.http.R.string.cloud_video_title_ad), first.findViewById<TextView>(R.id.tv_title).text.toString())
        // The cloud service page is expected first and with its action button showing.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.btn_click).visibility)
    }
}
