/*
 * Covers two entries of the app's tool settings. The language test goes from the Mine tab to app
 * settings to LanguageActivtiy and checks the stored index and the restart of MainActivity. The
 * cache test seeds a language and a cache file, opens CommonToolActivity through
 * SkipActivityManage, confirms the popup and checks the cache is empty.
 */
package com.aliyun.iot.ilop.mellaza.page.my.tool

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class CommonToolTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper one second, so delayed posts and pending navigation run before the
     * next step.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun languagePickedFromAppSettingsIsSavedAndTheMainScreenRestarts() {
        signIn()
        // key_page_index 2 opens the tab that holds ll_setting.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 2)).setup().get()
        settle()
        waitUntil("Mine tab") { main.findViewById<View>(R.id.ll_setting) != null }
        main.findViewById<View>(R.id.ll_setting).performClick()
        waitUntil("app settings") { main.findViewById<View>(R.id.tvAppLanguageTitle) != null }
        main.findViewById<View>(R.id.tvAppLanguageTitle).performClick()

        val language = Robolectric.buildActivity(LanguageActivtiy::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        // The third row is tapped, and its index is stored as the string "2".
        language.findViewById<RecyclerView>(R.id.language_recycle_view).getChildAt(2).findViewById<View>(R.id.language_layout).performClick()

        // queryCache returns "0" when nothing was saved, so "2" proves the tap wrote it.
        assertEquals("2", HsStringCache.getInstance().queryCache("save_language", "0"))
        val restart = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // A non-zero bitwise and means FLAG_ACTIVITY_CLEAR_TASK is set on the restart intent.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun clearingTheCacheEmptiesItAfterConfirmation() {
        // With "2" saved, language_tv should show entry 2 of language_arrays.
        HsStringCache.getInstance().addCache("save_language", "2")
        // A 4096-byte file makes the cache non-empty before the clear.
        File(app.cacheDir, "thumb.jpg").writeBytes(ByteArray(4096))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SkipActivityManage.startCommonToolActivity(host)
        val tools = Robolectric.buildActivity(CommonToolActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(app.resources.getStringArray(com.hs.http.R.array.language_arrays)[2], tools.findViewById<TextView>(R.id.language_tv).text)

        tools.findViewById<View>(R.id.clear_cache_rl).performClick()
        settle()
        // The confirm button is in the latest popup window, not in the activity's own views.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(com.hs.main.R.id.sure).performClick()

        assertFalse(File(app.cacheDir, "thumb.jpg").exists())
        // After clearing, the size label reads exactly "0k".
        assertEquals("0k", tools.findViewById<TextView>(R.id.cache_tv).text.toString())
    }
}
