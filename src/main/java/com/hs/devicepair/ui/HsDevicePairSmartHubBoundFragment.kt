/*
 * Shown when the SmartHub being paired is already bound. It reads an HsSimpleDeviceInfo stored
 * under "DEVICE_INFO" and uses it to show the device id and to control the change-binding button.
 * An online device moves on to the initial-password step, while an offline one gets a
 * connection-failed dialog. The acknowledge button closes the activity.
 */
package com.hs.devicepair.ui

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDeviceSmarthubBoundBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsSimpleDeviceInfo

class HsDevicePairSmartHubBoundFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDeviceSmarthubBoundBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_smarthub_bound
    }
    override fun createViewModel(owner: ViewModelStoreOwner) = super.createViewModel(requireActivity())
    override fun initView() {
        mViewBinding?.run {
            btnKnown.setOnClickListener { requireActivity().finish() }
            // If the parcelable is missing, the change-binding button gets no listener and the
            // device id text is left as the layout set it.
            getParcelable("DEVICE_INFO", HsSimpleDeviceInfo::class.java)?.also {
                btnChangeBinding.setOnClickListener { _->
                    if (it.isOnline) {
                        findNavController().navigate(R.id.action_hsDevicePairSmartHubBoundFragment_to_hsDevicePairSmartHubInitPasswordFragment)
                    }else {
                        showDialog(getString(R.string.hs_ims_err_connect_fail), getString(R.string.hs_device_connect_failed_retry_tips), "", getString(R.string.hs_common_known)){ _, _ ->

                        }
                    }
                }
               tvDeviceId.text = "${getString(R.string.hs_deviceID)}: ${it.device_id}"
            }
        }
    }
}
