/*
 * Shows the device settings page with delete and share actions. It binds to the activity's
 * HsDeviceSettingViewModel, so it reads the device the activity stored there. Delete asks for
 * confirmation and then calls deleteDevice. When the model posts the deleted device, the hosting
 * activity closes.
 */
package com.xc.sv360.devicesetting

import androidx.lifecycle.ViewModelStoreOwner
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.ActivityJumpUtil
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceSettingBinding

class HsDeviceSettingFragment :
    BaseMVVMFragment<HsDeviceSettingViewModel, FragmentHsDeviceSettingBinding>() {
    override fun createViewModel(owner: ViewModelStoreOwner): HsDeviceSettingViewModel {
        // Passing the activity as owner makes this fragment share the activity's view model
        // instance instead of creating its own.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_setting
    }

    override fun initView() {
        mViewBinding?.let { binding ->
            binding.viewModel = mViewModel
            binding.btnDelete.setOnClickListener {
                showDialog("", getString(R.string.hs_delete_device) + "?", getString(R.string.hs_common_cancel), getString(R.string.hs_common_delete)) { dialog, which ->
                    mViewModel.deleteDevice()
                }
            }

            binding.tvShare.setOnClickListener {
                // Share does nothing while the device or its id is null.
                mViewModel.mDevice?.deviceId?.let { deviceId -> ActivityJumpUtil.startDeviceShareActivity(deviceId) }
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        // Only a successful delete posts to this LiveData, so a failed delete leaves the page
        // open.
        mViewModel.mDeleteDeviceResult.observe(this) { r: LongSeDevice? ->
            requireActivity().finish()
        }
    }
}
