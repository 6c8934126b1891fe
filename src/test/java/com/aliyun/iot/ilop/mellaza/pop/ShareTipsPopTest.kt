/*
 * Checks that closing ShareTipsPop dismisses it and records that the tip was seen.
 */
package com.aliyun.iot.ilop.mellaza.pop

import android.app.Activity
import android.view.Gravity
import com.hs.main.share.ShareAppTest
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

/** The share tip: closing it remembers that the user has seen it. */
class ShareTipsPopTest : ShareAppTest() {

    @Test
    fun closingTheTipRemembersIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pop = ShareTipsPop(activity).createPopup()
        // The pop is shown first, so the close button has something to dismiss.
        pop.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        pop.getView<android.view.View>(R.id.iv_close_share_tips).performClick()
        assertFalse(pop.isShowing)
        // queryCache returns "true" when the key is absent, so "false" proves the close stored it.
        assertEquals("false", HsStringCache.getInstance().queryCache("is_first_share", "true"))
    }
}
