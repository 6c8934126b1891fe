package com.aliyun.iot.ilop.mellaza.page.cloud

import android.content.Intent
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.view.TitleView
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The 4G traffic page (no screen opens it: started by its class). */
class FourGDeviceActivityTest : AppTest() {

    @Test
    fun showsTheTrafficTitleAndBackCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FourGDeviceActivity::class.java)
        val a = Robolectric.buildActivity(FourGDeviceActivity::class.java, intent).setup().get()
        val title = a.findViewById<TitleView>(R.id.traffic_title)
        assertEquals(a.getString(com.hs.http.R.string.traffic_title), title.findViewById<TextView>(R.id.centerText).text.toString())
        title.findViewById<android.view.View>(R.id.left_img).performClick()
        assertTrue(a.isFinishing)
    }
}
