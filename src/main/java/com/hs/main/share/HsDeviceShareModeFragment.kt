/*
 * Shows the ways to share one device: with a friend, by email or by QR code. initView reads the
 * selected device item from the arguments and the device id from the parsed nav args. It writes
 * the id into the activity-scoped view model, then makes each card navigate to its screen with the
 * device item.
 */
package com.hs.main.share

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareModeBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.interfaces.IShareDeviceAdapterItemList

class HsDeviceShareModeFragment : BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareModeBinding>() {
    /**
     * Built lazily through HsDeviceShareModeFragmentArgs.fromBundle on first access, which throws
     * IllegalArgumentException if DEVICE_LIST or device_id is missing.
     */
    private val mArgs: HsDeviceShareModeFragmentArgs by navArgs()
    var mSelectedDevice: IShareDeviceAdapterItemList? = null

    // The view model is scoped to the activity so it is shared across the share flow
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_hs_device_share_mode

    override fun initView() {
        // Read directly under the DEVICE_LIST key; if it is absent, the let block is skipped and
        // no listeners are set, so the cards do nothing.
        mSelectedDevice = arguments?.getParcelable("DEVICE_LIST")
        mSelectedDevice?.let { selectedDevice ->
            mViewModel.mDeviceId = mArgs.deviceId
            mViewBinding?.run {

                // Friend share mode
                cvFriend.setOnClickListener {
                    findNavController().navigate(
                        HsDeviceShareModeFragmentDirections.actionHsDeviceShareModeFragmentToHsDeviceShareSelectFriendFragment(selectedDevice, mArgs.deviceId)
                    )
                }
                // Invite via Email
                cvEmail.setOnClickListener {
                    findNavController().navigate(
                        HsDeviceShareModeFragmentDirections.actionHsDeviceShareModeFragmentToHsDeviceShareByAccountFragment(selectedDevice, mArgs.deviceId)
                    )
                }
                // Invite via QR Code
                cvQrCode.setOnClickListener {
                    // Unlike the other two actions, this one passes only the device item, not the
                    // device id.
                    findNavController().navigate(
                        HsDeviceShareModeFragmentDirections.actionHsDeviceShareModeFragmentToHsDeviceShareQrCodeFragment(selectedDevice)
                    )
                }
            }
        }
    }
}
