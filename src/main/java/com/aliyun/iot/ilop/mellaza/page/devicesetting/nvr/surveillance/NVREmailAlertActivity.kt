/*
 * Hosts the email alerts screen: it inflates its layout, titles the bar "Email alerts" and makes
 * the bar's left button go back.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import android.os.Bundle
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrEmailAlertBinding
import com.hs.smart.base.BaseMVVMActivity
import com.xc.lvision.R

class NVREmailAlertActivity : BaseMVVMActivity<NVRChannelSettingViewModel, ActivityNvrEmailAlertBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar may be null, so the title and back handler are set only when it exists.
        mTitleView?.let { titleView->
            titleView.setTitle("Email alerts")
            titleView.setLeftButtonOnClickListener{
                super.onBackPressed()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_nvr_email_alert
    }

}
