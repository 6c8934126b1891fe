/*
 * Shows the reset-hub step. The pair button is enabled only while the checkbox is checked, and
 * where it leads depends on pairMode in the activity-shared view model.
 */
package com.hs.devicepair.ui

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsHubPairResetHubBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment

class HsDevicePairSmartHubResetFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsHubPairResetHubBinding>() {

    // The pairing view model is shared with the host activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_hub_pair_reset_hub
    }

    override fun initView() {
        val binding = mViewBinding ?: return
        // The enabled state follows each checkbox change; whether the button starts disabled is
        // left to the layout.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.btnPairedByAP.isEnabled = isChecked
        }

        binding.btnPairedByAP.setOnClickListener {
            // pairMode 0, stored by the wireless choice, continues to Wi-Fi setup. Any other mode,
            // such as -1 or 2, goes to password setup.
            if (mViewModel.pairMode == 0) {
                findNavController().navigate(R.id.action_hsDevicePairSmartHubResetFragment_to_hsDevicePairConfigureWiFiFragment)
            } else {
                findNavController().navigate(R.id.action_hsDevicePairSmartHubResetFragment_to_hsDevicePairSmartHubInitPasswordFragment)
            }
        }
    }

}
