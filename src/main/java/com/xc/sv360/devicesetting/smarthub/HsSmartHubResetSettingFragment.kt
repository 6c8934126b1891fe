/*
 * Offers a simple reset and a factory reset for a smart hub, each behind its own confirmation
 * dialog. The callback passed to showDialog calls simpleResetDevice or factoryResetDevice on the
 * activity-scoped model. deviceResetResult, observed in initViewModel, moves to the success screen
 * when it reports true.
 */
package com.xc.sv360.devicesetting.smarthub

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubResetSettingBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsSmartHubResetSettingFragment :
    BaseMVVMFragment<DeviceSettingModel, FragmentHsSmartHubResetSettingBinding>() {

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        // Activity scope lets this screen share DeviceSettingModel with the password screen.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_smart__hub_reset_setting
    }

    override fun initView() {
        mViewBinding?.apply {
            simpleResetContainer.setOnClickListener { showSimpleConfirmResetDialog() }
            factoryRestContainer.setOnClickListener { showFactoryResetConfirmDialog() }
            initViewModel()
        }
    }

    private fun initViewModel() {
        mViewModel.deviceResetResult.observe(this) {
            if (it != null) {
                // Only true navigates; false is consumed without any navigation or message.
                if (it) {
                    findNavController().navigate(R.id.hsDeviceResetSuccessfulFragment)
                }
                // Clearing after every handled value, false included, stops a re-attached observer
                // from reacting to a stale result. The null check above ignores the posted null.
                mViewModel.deviceResetResult.postValue(null)
            }
        }
    }


    /**
     * The reset request is made only from the lambda passed to showDialog; its two arguments are
     * ignored.
     */
    private fun showFactoryResetConfirmDialog() {
        showDialog(
            "",
            getString(R.string.hs_device_reset_setting_factory_confirm),
            getString(R.string.hs_common_cancel),
            getString(R.string.hs_common_confirm)
        ) { _, _ ->
            mViewModel.factoryResetDevice()
        }
    }

    private fun showSimpleConfirmResetDialog() {
        showDialog(
            "",
            getString(R.string.hs_device_reset_setting_simple_confirm),
            getString(R.string.hs_common_cancel),
            getString(R.string.hs_common_confirm)
        ) { _, _ ->
            mViewModel.simpleResetDevice()
        }
    }
}
