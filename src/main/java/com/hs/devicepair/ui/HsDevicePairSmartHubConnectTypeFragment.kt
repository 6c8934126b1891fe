/*
 * Lets the user pick how the hub connects. Each button stores a pairMode in the activity-shared
 * view model and then opens the same connect-device screen, which reads that mode to choose its
 * route.
 */
package com.hs.devicepair.ui

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsHubPairConnectTypeBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment

class HsDevicePairSmartHubConnectTypeFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsHubPairConnectTypeBinding>() {

    // The pairing view model is shared with the host activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_hub_pair_connect_type
    }

    override fun initView() {
        val binding = mViewBinding ?: return
        binding.btnWirelessConnect.setOnClickListener {
            // With 0, the connect-device screen goes straight to the reset step.
            mViewModel.pairMode = 0
            findNavController().navigate(R.id.action_hsDevicePairSmartHubConnectTypeFragment_to_hsDevicePairSmartHubConnectDeviceFragment)
        }

        binding.btnWiredConnect.setOnClickListener {
            // With -1, the connect-device screen runs its online and device_user_id checks.
            mViewModel.pairMode = -1
            findNavController().navigate(R.id.action_hsDevicePairSmartHubConnectTypeFragment_to_hsDevicePairSmartHubConnectDeviceFragment)
        }
    }

}
