/*
 * Shows the connect-device step of hub pairing. Tapping next asks the view model for simple device
 * info about the bound device id, and an observer on mSimpleDeviceInfoMD picks the next screen
 * from the answer. With pairMode 0 it always goes to the reset screen. In other modes, an online
 * device with no device_user_id goes to password setup, an online device with one goes to the
 * bound screen, and an offline device gets a connect-failed dialog. The view model comes from the
 * activity, so pairMode and the bound id set on earlier screens are visible here.
 */
package com.hs.devicepair.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsHubPairConnectDeviceBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment

class HsDevicePairSmartHubConnectDeviceFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsHubPairConnectDeviceBinding>() {

    // The pairing view model is shared with the host activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_hub_pair_connect_device
    }

    override fun initView() {
        mViewBinding?.let { binding ->
            binding.viewModel = mViewModel
            // A tap does nothing while no device id is bound. The click only starts the request;
            // navigation happens later, in the observer set up in initViewModel.
            binding.btnNext.setOnClickListener {
                mViewModel.mBoundDeviceDeviceId?.let {
                    mViewModel.getSimpleDeviceInfo(it)
                }
            }
        }

        // Registered with the fragment as lifecycle owner, so updates reach the observer only
        // while the fragment is at least started.
        initViewModel()
    }

    private fun initViewModel() {
        with(mViewModel) {
            mSimpleDeviceInfoMD.observe(this@HsDevicePairSmartHubConnectDeviceFragment) { deviceInfo ->
                if (deviceInfo != null) {
                    // For example, with wireless chosen (pairMode 0), even an offline device goes
                    // to reset. The online check applies only to other modes, such as -1 from the
                    // wired button or 2 from the startup screen.
                    if (pairMode == 0) {
                        findNavController().navigate(R.id.action_hsDevicePairSmartHubConnectDeviceFragment_to_hsDevicePairSmartHubResetFragment)
                    } else {
                        if (deviceInfo.isOnline) {
                            // A null or empty device_user_id sends the user to set a password
                            // first.
                            if (deviceInfo.device_user_id.isNullOrEmpty()) {
                                findNavController().navigate(R.id.action_hsDevicePairSmartHubConnectDeviceFragment_to_hsDevicePairSmartHubInitPasswordFragment)
                            } else {
                                // The whole info object is put in the bundle under DEVICE_INFO, so
                                // its type must be one a Bundle can hold.
                                findNavController().navigate(
                                    R.id.action_hsDevicePairSmartHubConnectDeviceFragment_to_hsDevicePairSmartHubBoundFragment,
                                    bundleOf("DEVICE_INFO" to deviceInfo)
                                )
                            }
                        } else {
                            // The dialog leaves the user on this screen, so a retry is another tap
                            // on next.
                            showDialog(
                                getString(R.string.hs_ims_err_connect_fail),
                                getString(R.string.hs_device_connect_failed_retry_tips),
                                "",
                                getString(R.string.hs_common_known)
                            ) { dialog, which ->

                            }
                        }
                    }
                }
                // The value is reset after handling because LiveData hands its last value to an
                // observer that is attached again, which would repeat the navigation. Only a value is
                // reset: resetting the null too would post it to this observer again, without end.
                if (deviceInfo != null) mViewModel.mSimpleDeviceInfoMD.postValue(null)
            }
        }
    }

}
