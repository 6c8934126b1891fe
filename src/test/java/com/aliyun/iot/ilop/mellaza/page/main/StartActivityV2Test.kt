package com.aliyun.iot.ilop.mellaza.page.main

import android.view.View
import android.widget.CheckBox
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher: the agreement on a fresh install, then the sign-in check. */
class StartActivityV2Test : AppTest() {

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun agreeingStoresTheChoiceAndOpensSignIn() {
        val start = Robolectric.buildActivity(StartActivityV2::class.java).setup().get()
        waitUntil("agreement") { start.findViewById<View>(R.id.sure_agree) != null }
        start.findViewById<CheckBox>(R.id.iv_select).performClick()
        start.findViewById<View>(R.id.sure_agree).performClick()
        assertEquals("true", HsStringCache.getInstance().queryCache("is_agrees_server", "false"))
        assertEquals(Login2Activity::class.java.name, nextStarted().component!!.className)
        assertTrue(start.isFinishing)
    }
}
