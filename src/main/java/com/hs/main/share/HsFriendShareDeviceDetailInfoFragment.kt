/*
 * Shows the details of a device that a friend has shared with the user, and lets the user open the
 * device or remove the share. The share record comes from navigation arguments and is bound to the
 * layout. Deleting goes through a confirmation dialog and then the view model. The view model's
 * result observer hands the removed record back to the previous screen and pops this one.
 */
package com.hs.main.share

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.hs.main.R
import com.hs.main.databinding.FragmentHsFriendShareDeviceInfoBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches

class HsFriendShareDeviceDetailInfoFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsFriendShareDeviceInfoBinding>() {
    private val mArgs by navArgs<HsFriendShareDeviceDetailInfoFragmentArgs>()
    override fun getLayoutId(): Int = R.layout.fragment_hs_friend_share_device_info

    override fun initView() {
        mViewBinding?.apply {
            friendShareDeviceInfo = mArgs.hsDeviceShareInfo
            btnDeleteShare.setOnClickListener {
                showDialog(
                    "",
                    getString(R.string.hs_share_delete_device_shared_from_friend),
                    getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm)
                ) { _, _ ->
                    mViewModel.deleteFriendShareToYouDevice(mArgs.hsDeviceShareInfo)
                }
            }
            tvView.setOnClickListener {
                // If the cache has no device with this record's iotId, the tap does nothing.
                DeviceCaches.getInstance().getDeviceByUniqueId(mArgs.hsDeviceShareInfo.getIotId())
                    ?.let { hsDevice ->
                        // An NVR is only opened when it has channels
                        if (hsDevice.isNvr() && hsDevice.getDeviceList().isNotEmpty()) {
                            ActivityJumpUtil.startDevicePreviewActivity(hsDevice.uniqueId)
                        } else if (!hsDevice.isNvr()) {
                            // Any non-NVR device opens directly, while an NVR with an empty device
                            // list falls through both branches and nothing opens.
                            ActivityJumpUtil.startDevicePreviewActivity(hsDevice.uniqueId)
                        }
                    }
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        mViewModel.deleteFriendShareToYouDeviceResultMD.observe(this) {
            it?.let {
                // The request key is this class's simple name and the bundle key is
                // DEVICE_SHARE_INFO, so a listener on the previous screen must use both to receive
                // the removed record.
                setFragmentResult(
                    HsFriendShareDeviceDetailInfoFragment::class.java.simpleName,
                    bundleOf("DEVICE_SHARE_INFO" to it)
                )
                findNavController().popBackStack()
            }
        }
    }
}
