/*
 * Shows the outcome of a pairing attempt and decides where the single button leads, based on the
 * numeric code stored in the activity-scoped pairing view model. initView writes the device id
 * line, then maps mDeviceConfirmCode to a message, an icon and the visibility of the id line and
 * the extra tips. Codes 300, 400, 900 and 1000 choose their icon through setDeviceIcon, which
 * picks an image from mDeviceType. Only code 200 moves on to the device-name step through
 * navigation; any other code, including no code, finishes the activity. Code, type and id are read
 * once when the view is built, so they must already be set by then.
 */
package com.hs.devicepair.ui

import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelStoreOwner

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentDevicePairConfirmBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.formatTextWithColor

class HsDevicePairConfirmFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentDevicePairConfirmBinding>() {

    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel =
        super.createViewModel(requireActivity())

    override fun getLayoutId(): Int = R.layout.fragment_device_pair_confirm

    override fun initView() {
        mViewBinding?.let {
            it.viewModel = mViewModel
            it.deviceConfirmId.text = "${getString(R.string.hs_deviceID)}:${mViewModel.mBoundDeviceDeviceId}"
            // When no code is stored, none of the cases below run and the layout's default texts
            // and icon stay as they are.
            mViewModel.mDeviceConfirmCode?.let { code ->
                when (code) {
                    // Success: device type 5 gets its own message. The id line is hidden and the
                    // button is relabelled as a next step, which matches the navigation done by
                    // the click handler for 200.
                    200 -> {
                        if (mViewModel.mDeviceType == 5) {
                            it.deviceConfirmTipTv.text = getString(R.string.hs_device_add_hub_ipc_success)
                        } else {
                            it.deviceConfirmTipTv.text = getString(R.string.hs_device_has_been_bound)
                        }
                        it.deviceConfirmId.visibility = View.GONE
                        it.deviceConfirmIcon.setImageResource(R.drawable.ic_upgrade_success)
                        it.deviceConfirmKnow.setText(R.string.hs_common_next_step)
                    }
                    300 -> {
                        it.deviceConfirmTipTv.text = getString(R.string.hs_ims_err_geturl_fail)
                        setDeviceIcon()
                    }
                    400 -> {
                        it.deviceConfirmTipTv.text = getString(R.string.hs_pair_added_device)
                        setDeviceIcon()
                    }
                    // Unlike 700, this keeps the id line and the layout's icon. Both cases prefer
                    // the failure message held by the view model and fall back to a generic text
                    // when it is null.
                    600 -> {
                        it.deviceConfirmTipTv.text = mViewModel.mBindFailMsg ?: getString(R.string.hs_device_add_failed)
                    }
                    700 -> {
                        it.deviceConfirmTipTv.text = mViewModel.mBindFailMsg ?: getString(R.string.hs_device_add_failed)
                        it.deviceConfirmId.visibility = View.GONE
                        it.deviceConfirmIcon.setImageResource(R.drawable.ic_device_pair_failure)
                    }
                    800 -> {
                        it.deviceConfirmTipTv.text = getString(R.string.hs_common_qrcode_is_invalid)
                        it.deviceConfirmId.visibility = View.GONE
                        it.deviceConfirmIcon.setImageResource(R.drawable.ic_device_pair_failure)
                    }
                    // Codes 900 and 1000 differ only in the headline. Both fill the two extra tip
                    // texts and make tipTextCl visible, which no other case does.
                    900 -> {
                        it.deviceConfirmTipTv.text = getString(R.string.hs_device_added_by_another_account)
                        it.deviceConfirmTip1Tv.formatTextWithColor(
                            R.color.app_main_color,
                            R.string.hs_device_added_by_another_account_android,
                            R.string.hs_delete_device
                        )
                        it.deviceConfirmTip2Tv.formatTextWithColor(
                            R.color.app_main_color,
                            R.string.hs_ask_device_owner_to_share_android,
                            R.string.hs_home_device_share
                        )
                        it.tipTextCl.visibility = View.VISIBLE
                        setDeviceIcon()
                    }
                    1000 -> {
                        it.deviceConfirmTipTv.text = getString(R.string.hs_device_added_by_another_hub)
                        it.deviceConfirmTip1Tv.formatTextWithColor(
                            R.color.app_main_color,
                            R.string.hs_device_added_by_another_account_android,
                            R.string.hs_delete_device
                        )
                        it.deviceConfirmTip2Tv.formatTextWithColor(
                            R.color.app_main_color,
                            R.string.hs_ask_device_owner_to_share_android,
                            R.string.hs_home_device_share
                        )
                        it.tipTextCl.visibility = View.VISIBLE
                        setDeviceIcon()
                    }
                    else -> {
                        it.deviceConfirmTipTv.text = getString(R.string.hs_device_add_failed)
                        it.deviceConfirmId.visibility = View.GONE
                        it.deviceConfirmIcon.setImageResource(R.drawable.ic_device_pair_failure)
                    }
                }
            }
            it.deviceConfirmKnow.setOnClickListener {
                // The code is read again at click time, so the target depends on the value stored
                // then. For example, code 200 navigates to the name step, while 300 or a null code
                // closes the activity.
                if (mViewModel.mDeviceConfirmCode == 200) {
                    findNavController().navigate(R.id.action_hsPairConfirmFragment_to_hsDevicePairDeviceNameConfigureFragment)
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    private fun setDeviceIcon() {
        mViewBinding?.let {
            // Types 4 and 5 have their own images; every other type value falls through to the
            // default device image.
            when (mViewModel.mDeviceType) {
                4 -> {
                    it.deviceConfirmIcon.setImageResource(R.mipmap.image_smarthub)
                }
                5 -> {
                    it.deviceConfirmIcon.setImageResource(R.drawable.ic_ip_camera_line)
                }
                else -> {
                    it.deviceConfirmIcon.setImageResource(R.mipmap.ic_image_aov_device)
                }
            }
        }
    }

}
