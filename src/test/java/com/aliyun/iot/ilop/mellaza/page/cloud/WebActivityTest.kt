/*
 * Drives WebActivity through its static start helpers and checks what its WebView loads, the title
 * it shows, the result it returns and where links go; the last test covers the ShowWebPop tips
 * popup. Each test starts a plain Activity and lets the helper call startActivity from it.
 * WebActivity is then built from the intent Robolectric recorded, so it gets the same intent the
 * app would send. Checks read the WebView shadow's last loaded URL, call the JavaScript bridge by
 * reflection, or pass requests to the registered WebViewClient.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import com.aliyun.iot.ilop.mellaza.pop.ShowWebPop
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's web page screen: agreements fetched from the cloud, the FAQ, and pages that report a payment. */
class WebActivityTest : AppTest() {

    /**
     * Sets up a plain host Activity and runs [start] with it. Then it launches WebActivity with
     * the intent the host recorded as its next started activity.
     */
    private fun web(start: (Activity) -> Unit): WebActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return Robolectric.buildActivity(WebActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * The URL last loaded into web_view_pay, as Robolectric's WebView shadow recorded it; null
     * before any load.
     */
    private fun WebActivity.loaded() = shadowOf(findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl

    @Test
    fun serviceAgreementIsTheCloudsPage() {
        val a = web { WebActivity.startServiceText(it) }
        // The agreement address arrives asynchronously, so the test polls until a load has
        // happened instead of reading the URL at once.
        waitUntil("agreement loaded") { a.loaded() != null }
        // The loaded URL doubles as the assertion message, so a failure shows what was actually
        // loaded.
        assertTrue(a.loaded(), a.loaded().contains("consumer-service-agreement"))
        assertEquals(a.getString(com.hs.http.R.string.user_agreement_title), a.findViewById<TextView>(R.id.pay_type).text.toString())
    }

    @Test
    fun cloudAgreementIsTheCloudStoragePage() {
        val a = web { WebActivity.startCloudText(it) }
        waitUntil("agreement loaded") { a.loaded() != null }
        assertTrue(a.loaded(), a.loaded().contains("consumer-cloud-storage-agreement"))
    }

    @Test
    fun faqOpensInTheAppsLanguage() {
        val a = web { WebActivity.startNormalFaqText(it) }
        // No wait here, unlike the agreements: the FAQ address is already loaded once setup
        // returns.
        assertTrue(a.loaded(), a.loaded().endsWith("frequently-asked-question-en"))
    }

    @Test
    fun payPageReportingAPaidOrderReturnsItsId() {
        val a = web { WebActivity.startUrl(it, "https://pay.example/home/lp-order/paypal-v3?csp_id=101") }
        // The object the activity registered on the WebView under the name longSeWebInterface, the
        // one page scripts call.
        val bridge = shadowOf(a.findViewById<WebView>(R.id.web_view_pay)).getJavascriptInterface("longSeWebInterface")
        // Calls onPaySuccess by reflection with the id "12", as the page's script would;
        // isAccessible lets the call through whatever the bridge class's visibility is.
        bridge.javaClass.getMethod("onPaySuccess", String::class.java).apply { isAccessible = true }.invoke(bridge, "12")
        assertEquals(10089, shadowOf(a).resultCode)
        assertEquals("12", shadowOf(a).resultIntent.getStringExtra("cloud_config_id"))
    }

    @Test
    fun linksToOtherSitesOpenInTheBrowser() {
        val a = web { WebActivity.startUrl(it, "https://help.example/common/agreement/device-offline-help?language=en") }
        val view = a.findViewById<WebView>(R.id.web_view_pay)
        val client = shadowOf(view).webViewClient
        // A link on the same host is loaded into the WebView itself.
        client.shouldOverrideUrlLoading(view, link("https://help.example/common/agreement/aov-mode-help"))
        assertEquals("https://help.example/common/agreement/aov-mode-help", a.loaded())
        // A link to another host leaves the last loaded URL unchanged and instead starts an
        // ACTION_VIEW intent for that address.
        client.shouldOverrideUrlLoading(view, link("https://elsewhere.example/page"))
        assertEquals("https://help.example/common/agreement/aov-mode-help", a.loaded())
        val browser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://elsewhere.example/page", browser.dataString)
    }

    /**
     * A main-frame GET request with a gesture and no headers, enough for shouldOverrideUrlLoading
     * to read its URL.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun tipsPopShowsTheTipsPageInTheAppsLanguage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pop = ShowWebPop(host)
        // createPopup is called before showAtLocation, with the host's decor view as the anchor
        // window.
        pop.createPopup()
        pop.showAtLocation(host.window.decorView, Gravity.CENTER, 0, 0)
        val url = shadowOf(pop.getView<WebView>(R.id.showweb)).lastLoadedUrl
        assertTrue(url, url.endsWith("consumer-tips-en"))
    }
}
