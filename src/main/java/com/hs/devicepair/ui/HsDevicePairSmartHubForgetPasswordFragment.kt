/*
 * Shows the forgotten-password help screen; its only action, next, returns the user to choosing a
 * connection type.
 */
package com.hs.devicepair.ui

import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsHubForgetPasswordBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment

/**
 * createViewModel is not overridden here, so the base class decides which owner supplies the view
 * model.
 */
class HsDevicePairSmartHubForgetPasswordFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsHubForgetPasswordBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_hub_forget_password
    }

    override fun initView() {
        val binding = mViewBinding ?: return
        binding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.hsDevicePairSmartHubForgetPasswordFragment_to_hsDevicePairSmartHubConnectTypeFragment)
        }
    }

}
