/*
 * Tests InnerConfigActivity's list of inner settings and pages. tapRow finds a row by its text,
 * scrolling one position at a time, and is used both on the page's list and on the popup list the
 * gain row opens.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.SharePreferenceManager
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class InnerConfigTest : AppTest() {

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Taps the row with this text in a list, scrolling it into view first. */
    private fun tapRow(list: RecyclerView, title: String) {
        // Every adapter position is scrolled to, because rows off screen have no views to search.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            settle()
            for (c in 0 until list.childCount) {
                val row = list.getChildAt(c)
                // A row is either a TextView itself or holds one with id text; rows with neither
                // give null and are skipped.
                val text = (row as? TextView ?: row.findViewById(R.id.text))?.text?.toString()
                // The first match is clicked and the looper settled, so the click's popup or
                // navigation exists on return.
                if (text == title) return (row as? TextView ?: row.findViewById<View>(R.id.text)).let { it.performClick(); settle() }
            }
        }
        // Raised only when no position, once scrolled into view, showed a row with this text.
        throw AssertionError("no row $title")
    }

    @Test
    fun gainLevelChosenOnTheInnerPageIsStored() {
        val inner = Robolectric.buildActivity(InnerConfigActivity::class.java).setup().get()
        settle()
        tapRow(inner.findViewById(R.id.recycler_view), "setGainLevel")
        // The second tap goes to the popup the first tap opened, found as the latest popup window.
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.video_type_recycle), "Max")
        // Choosing "Max" stores the string "5".
        assertEquals("5", SharePreferenceManager.getInstance().getStringCache("NVR_VOICE_GAIN_LEVEL"))
    }

    @Test
    fun anEntryOpensItsTestPage() {
        val inner = Robolectric.buildActivity(InnerConfigActivity::class.java).setup().get()
        settle()
        tapRow(inner.findViewById(R.id.recycler_view), "UITestFragment")
        assertEquals(R.id.UITestFragment, inner.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }
}
