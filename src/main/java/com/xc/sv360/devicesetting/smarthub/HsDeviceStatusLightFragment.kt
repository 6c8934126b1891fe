/*
 * Shows and changes whether the hub's status light is enabled. The switch starts from the cached
 * device config held in the activity-scoped model. A tap asks the model to change the setting, and
 * the outcome arrives through setConfigMd. A success writes the committed value into the config; a
 * failure puts the switch back to the stored value.
 */
package com.xc.sv360.devicesetting.smarthub

import androidx.lifecycle.ViewModelStoreOwner

import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsSmartHubLightStatus
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceLightStatusBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsDeviceStatusLightFragment : BaseMVVMFragment<DeviceSettingModel, FragmentHsDeviceLightStatusBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_hs_device_light_status

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            mViewModel.apply {
                deviceConfig?.apply {
                    // Only enable == 1 counts as on, and a null light status shows as off; with no
                    // config at all, the switch keeps its layout default and gets no listener.
                    switchLightStatus.isChecked = lightStatus?.enable == 1
                    switchLightStatus.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            mViewModel.modifyLightStatus(isChecked)
                        }
                    }
                }
                setConfigMd.observe(this@HsDeviceStatusLightFragment) {
                    it?.apply {
                        if (success) {
                            (commitData as? HsSmartHubLightStatus)?.let { data ->
                                mViewModel.deviceConfig?.lightStatus?.enable = data.enable
                            }
                        } else {
                            // The device kept its old value, so the switch shows it again.
                            switchLightStatus.isChecked = mViewModel.deviceConfig?.lightStatus?.enable == 1
                        }
                        // Posting null consumes the result, so an observer that attaches later
                        // does not handle it again; the it?.apply guard skips that null.
                        setConfigMd.postValue(null)
                    }
                }
            }

        }
    }
}
