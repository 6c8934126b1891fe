/*
 * Builds a pairing help screen with three actions: a tip whose link segment opens APN settings, a
 * button that sets pairMode to 2 and opens AP pairing, and a link to the VIP service activity. It
 * also shows a reset image chosen from the current pairMode.
 */
package com.hs.devicepair.ui

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairStartupFailedFragmentBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.LinkTextViewUtils

class HsDevicePairStartupFailedDeviceFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairStartupFailedFragmentBinding>() {
    /**
     * The hosting activity, not the owner passed in, goes to the base implementation, so the view
     * model comes from the activity's store and pairMode written here stays there after this
     * fragment leaves.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_startup_failed_fragment
    }

    override fun initView() {
        mViewBinding?.apply {
            val clickMap = HashMap<Int, ClickableSpan>()
            // Key 1 picks the second entry of PROTOCOL_LINK, so only that segment of tvApnTip
            // becomes clickable.
            clickMap[1] = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    findNavController().navigate(R.id.action_hsDevicePairStartupFailedDeviceFragment_to_hsDeviceApnSettingFragment)
                }
            }
            LinkTextViewUtils.linkText(tvApnTip, PROTOCOL_LINK, clickMap, R.color.app_main_color)

            btnDeviceConnectedSuccess.setOnClickListener {
                // pairMode is written before navigating so the AP pairing screen reads 2 from the
                // shared view model.
                mViewModel.pairMode = 2
                findNavController().navigate(R.id.hsDevicePairApPairingFragment)
            }

            tvCharge4G.setOnClickListener {
                ActivityJumpUtil.startVipServiceActivity("", "5")
            }
            // The image is picked only when the view is built, so a later pairMode change shows
            // only after the view is recreated.
            if (mViewModel.pairMode == 2) {
                ivReset.setImageResource(R.drawable.ic_aov_device_reset)
            } else {
                ivReset.setImageResource(R.mipmap.image_reset)
            }
        }
    }

}

/**
 * Segments of the APN tip. clickMap keys are positions here: 1, the APN settings text, is the
 * link.
 */
private val PROTOCOL_LINK = intArrayOf(
    R.string.hs_devicepair_apn_tip,
    R.string.hs_devicepair_apn_setting
)
