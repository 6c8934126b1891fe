/*
 * Shows the device start-up instructions and lets the user report whether the device came up:
 * success leads to AP pairing, failure to the failed-startup screen. It turns the toolbar flag on
 * in the activity-shared view model. For mDeviceType 2 it also stores pairMode 2 and shows a
 * different reset image.
 */
package com.hs.devicepair.ui

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairStartupDeviceBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.formatTextWithColor

class HsDevicePairStartupDeviceFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairStartupDeviceBinding>() {

    // The pairing view model is shared with the host activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_startup_device
    }

    override fun initView() {
        val binding = mViewBinding ?: return

        // Set on the shared view model every time the view is built.
        mViewModel.showToolbar = true

        binding.tvResetTips2.formatTextWithColor(
            R.color.app_main_color,
            R.string.hs_device_launch_tips_2_android,
            R.string.hs_device_launch_tips_2_connected
        )


        binding.btnDeviceConnectedSuccess.setOnClickListener {
            findNavController().navigate(R.id.action_hsDevicePairStartupDeviceFragment_to_hsDevicePairApPairingFragment)
        }

        binding.btnDeviceConnectedFailure.setOnClickListener {
            findNavController().navigate(R.id.action_hsDevicePairStartupDeviceFragment_to_hsDevicePairStartupFailedDeviceFragment)
        }

        // This runs while the view is built, before any tap, so pairMode 2 is already stored when
        // the next screen reads it. Other device types leave pairMode as it was and only change
        // the image.
        if (mViewModel.mDeviceType == 2) {
            mViewModel.pairMode = 2
            binding.ivReset.setBackgroundResource(R.mipmap.ic_image_reset_aov)
        } else {
            binding.ivReset.setBackgroundResource(R.drawable.image_reset_4g)
        }
    }

}
