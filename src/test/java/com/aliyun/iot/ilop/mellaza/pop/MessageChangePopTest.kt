/*
 * Checks that a tap on a filter in MessageChangePop reaches only the listener set for that filter.
 */
package com.aliyun.iot.ilop.mellaza.pop

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The message filter menu (no screen opens it): a tapped filter reaches the listener given for it. */
class MessageChangePopTest : AppTest() {

    @Test
    fun tappedFilterReachesItsListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        // createPopup's result is cast back to reach the chained listener setters.
        val pop = MessageChangePop(activity).createPopup() as MessageChangePop
        // Dog gets a null listener, so its tap must record nothing and must not throw.
        pop.allClickListener { chosen += "all" }.catClickListener { chosen += "cat" }.dogClickListener(null)
        pop.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        pop.getView<TextView>(R.id.cat_message_tv).performClick()
        pop.getView<TextView>(R.id.dog_message_tv).performClick()
        // Only the cat tap is recorded; all's listener never fires.
        assertEquals(listOf("cat"), chosen)
    }
}
