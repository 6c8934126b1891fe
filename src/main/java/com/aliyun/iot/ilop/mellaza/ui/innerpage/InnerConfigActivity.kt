/*
 * Shows the inner configuration layout and, on each configuration change, hides the title view
 * when landscape orientation was requested and shows it otherwise.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.hs.smart.base.BaseActivity
import com.xc.lvision.R

class InnerConfigActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_innerconfig)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The choice follows requestedOrientation, so any other requested value, including an
        // unspecified one, leaves the title visible.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            findViewById<View>(com.hs.main.R.id.title_tv).visibility = View.GONE
        } else {
            findViewById<View>(com.hs.main.R.id.title_tv).visibility = View.VISIBLE
        }
    }
}
