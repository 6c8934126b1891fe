/*
 * Shows the pairing failure screen and reads mDeviceConfirmCode from the ViewModel shared with the
 * activity. Cancel closes the activity, and retry pops the navigation back stack to the previous
 * pairing screen. The failure-reason link opens a dialog whose text depends on whether the confirm
 * code is 1100.
 */
package com.hs.devicepair.ui

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairFailureBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment

class HsDevicePairFailureFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairFailureBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_failure
    }

    /**
     * Uses the activity-scoped ViewModel so that the confirm code recorded by earlier steps is
     * available here.
     */
    override fun createViewModel(owner: ViewModelStoreOwner) = super.createViewModel(requireActivity())

    override fun initView() {
        mViewBinding?.run {
            btnCancelAdd.setOnClickListener { requireActivity().finish() }
            btnRetry.setOnClickListener {
                val confirmCode = mViewModel.mDeviceConfirmCode
                if (confirmCode != null && confirmCode == 1100) {
                    findNavController().popBackStack()
                }else {
                    findNavController().popBackStack()
                }
            }
            tvPairFailureReason.setOnClickListener {
                val confirmCode = mViewModel.mDeviceConfirmCode
                // The default message is the two general reasons separated by a blank line. When
                // the code is 1100, the whole message is replaced by the hub-camera helper text.
                var message = "${getString(R.string.hs_device_pair_failed_reason_1)}\n\n${getString(R.string.hs_device_pair_failed_reason_2)}"
                if (confirmCode != null && confirmCode == 1100) {
                    message = getString(R.string.hs_device_pair_hub_ipc_failed_reason_helper_text)
                }
                // Both click callbacks are empty, so the dialog only shows the reason text.
                showDialog(getString(R.string.hs_common_failed_reason), message, "", getString(R.string.hs_common_known), false, true, true, true, { _, _ ->

                }, { _, _ ->

                })
            }
        }
    }
}
