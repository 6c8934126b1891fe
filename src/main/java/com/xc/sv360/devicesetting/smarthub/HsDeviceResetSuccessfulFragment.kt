/*
 * Shown after a device reset, this screen offers one button that starts pairing again for the same
 * device id and then closes the current activity.
 */
package com.xc.sv360.devicesetting.smarthub

import androidx.lifecycle.ViewModelStoreOwner

import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ActivityJumpUtil
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceResetSuccessBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsDeviceResetSuccessfulFragment : BaseMVVMFragment<DeviceSettingModel, FragmentHsDeviceResetSuccessBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_device_reset_success

    /**
     * Passing the activity as owner gives this fragment the same model instance as other fragments
     * that also scope to the activity, which is where mDeviceId is read from.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            btnReBindDevice.setOnClickListener {
                ActivityJumpUtil.startPairDeviceActivity(null, mViewModel.mDeviceId, 4, 0)
                // Finishing the activity means going back from the pairing flow does not return to
                // the settings of the reset device.
                requireActivity().finish()
            }
        }
    }
}
