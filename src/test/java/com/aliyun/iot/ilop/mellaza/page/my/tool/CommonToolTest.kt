package com.aliyun.iot.ilop.mellaza.page.my.tool

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class CommonToolTest : AppTest() {

    @Test
    fun languagePickedFromAppSettingsIsSavedAndTheMainScreenRestarts() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 2)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("Mine tab") { main.findViewById<View>(R.id.ll_setting) != null }
        main.findViewById<View>(R.id.ll_setting).performClick()
        waitUntil("app settings") { main.findViewById<View>(R.id.tvAppLanguageTitle) != null }
        main.findViewById<View>(R.id.tvAppLanguageTitle).performClick()

        val language = Robolectric.buildActivity(LanguageActivtiy::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("language rows") { language.findViewById<RecyclerView>(R.id.language_recycle_view).childCount > 2 }
        language.findViewById<RecyclerView>(R.id.language_recycle_view).getChildAt(2).findViewById<View>(R.id.language_layout).performClick()

        assertEquals("2", HsStringCache.getInstance().queryCache("save_language", "0"))
        val restart = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
