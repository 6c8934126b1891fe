/*
 * Handles the reset step of pairing. The user ticks a checkbox to confirm the device was reset,
 * which enables three ways to continue. The AP and QR-code buttons set pairMode to 0 or 2 on the
 * shared ViewModel and then ask for confirmation through HsConfirmWifiFrequencyDialog, which leads
 * to the Wi-Fi setup screen only when confirmed. The hub-camera button goes straight to the AP
 * pairing screen and leaves pairMode unchanged.
 */
package com.hs.devicepair.ui

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairResetDeviceBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseActivity
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.formatTextWithColor
import com.hs.smart.view.HsConfirmWifiFrequencyDialog
import java.lang.ref.WeakReference

class HsDevicePairResetDeviceFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairResetDeviceBinding>() {

    /**
     * Non-null while a confirmation dialog is pending. This stops repeated taps from stacking a
     * second dialog.
     */
    private var dialog: HsConfirmWifiFrequencyDialog? = null

    override fun createViewModel(owner: ViewModelStoreOwner) = super.createViewModel(requireActivity())
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_reset_device
    }
    override fun initView() {
        mViewBinding?.let { viewBinding->
            viewBinding.viewModel = mViewModel
            val tvResetTips2 = viewBinding.tvResetTips2
            formatTextWithColor(tvResetTips2, R.color.app_main_color, R.string.hs_device_reset_tips2_android, intArrayOf(R.string.hs_device_reset_successful))
            // The three continue buttons follow the checkbox, so they are enabled only while the
            // reset is confirmed.
            viewBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                viewBinding.btnPairedByAP.isEnabled = isChecked
                viewBinding.btnPairedByQrCode.isEnabled = isChecked
                viewBinding.btnHubIpcNetworkConfig.isEnabled = isChecked
            }
            viewBinding.btnPairedByAP.setOnClickListener {
                mViewModel.pairMode = 0
                toConfigureWifiFragment()
            }
            viewBinding.btnPairedByQrCode.setOnClickListener {
                mViewModel.pairMode = 2
                toConfigureWifiFragment()
            }
            viewBinding.btnHubIpcNetworkConfig.setOnClickListener {
                findNavController().navigate(R.id.hsDevicePairApPairingFragment)
            }
        }
    }

    private fun toConfigureWifiFragment(){
        // If newInstance returns null, the safe calls below do nothing and no dialog is shown.
        if (dialog == null) {
            dialog = HsConfirmWifiFrequencyDialog.newInstance()?.also {
                // Navigation happens only when the listener receives true. The field is cleared in
                // both cases, so a later tap can open a new dialog.
                it.setOnConfirmListener { toConfigureWifi->
                    if (toConfigureWifi) findNavController().navigate(R.id.action_hsDevicePairResetDeviceFragment_to_hsDevicePairConfigureWiFiFragment)
                    dialog = null
                }
            }
            dialog?.show(parentFragmentManager, "")
            val activity = activity
            if (activity is BaseActivity) {
                // Registered in the activity's mDialogs through a WeakReference, so that list does
                // not keep the dialog alive.
                activity.mDialogs.add(WeakReference(dialog))
            }
        }
    }
}
