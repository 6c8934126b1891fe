/*
 * Shows a help screen whose title and body text come from the fragment arguments under the keys
 * TITLE and CONTENT; the settings view model is typed in but not read here.
 */
package com.xc.sv360.devicesetting.smarthub

import com.hs.smart.base.BaseMVVMFragment
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceEmailSettingHelpBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsDeviceEmailSettingHelpFragment : BaseMVVMFragment<DeviceSettingModel, FragmentHsDeviceEmailSettingHelpBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_device_email_setting_help

    override fun initView() {
        mViewBinding?.apply {
            arguments?.apply {
                // A missing key leaves the layout's own text in place.
                getString("TITLE")?.let {
                    tvTitle.text = it
                }
                getString("CONTENT")?.let {
                    tvContent.text = it
                }
            }
        }
    }
}
