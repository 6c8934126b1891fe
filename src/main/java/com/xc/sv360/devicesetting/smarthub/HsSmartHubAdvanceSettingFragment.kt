/*
 * Offers reboot behind a confirmation dialog, plus navigation to the reset and password-change
 * screens. A confirmed reboot calls rebootDevice on the activity-scoped model. When
 * deviceRebootResult later reports true, the device's native session is deleted and the device is
 * marked offline in DeviceCaches with a local refresh flagged. The app then starts the main
 * activity and finishes this one.
 */
package com.xc.sv360.devicesetting.smarthub

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.xc.p2pVideo.NativeMediaPlayer
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubAdvanceSettingBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsSmartHubAdvanceSettingFragment : BaseMVVMFragment<DeviceSettingModel, FragmentHsSmartHubAdvanceSettingBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_smart__hub_advance_setting

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            containerReboot.setOnClickListener {
                // The dialog title is empty, and only the confirm button triggers the reboot;
                // cancel does nothing else.
                showDialog(
                    "",
                    getString(R.string.hs_setting_reboot_tips),
                    getString(R.string.hs_common_cancel),
                    getString(R.string.hs_common_confirm)
                ) { dlg, _ ->
                    mViewModel.rebootDevice()
                }
            }
            containerReset.setOnClickListener {
                findNavController().navigate(R.id.hsSmartHubResetSettingFragment)
            }
            containerModifyPassword.setOnClickListener {
                findNavController().navigate(R.id.hsSmartHubModifyPasswordFragment)
            }
            initViewModel()
        }
    }

    private fun initViewModel() {
        mViewModel.deviceRebootResult.observe(this) {
            it?.apply {
                // A false result only clears the value, so the screen stays open and nothing is
                // undone.
                if (this) {
                    // The session and cache are updated before the main activity starts, so
                    // whatever it reads from DeviceCaches already shows the device offline with a
                    // refresh requested.
                    NativeMediaPlayer.JniDeleteDevSession(mViewModel.getDeviceId())
                    DeviceCaches.getInstance().setDeviceOffLine(mViewModel.getDeviceId())
                    DeviceCaches.getInstance().setRefreshLocal(true)
                    ActivityJumpUtil.startMainActivity()
                    requireActivity().finish()
                }
                // Clearing the value stops the same result from being handled again when a new
                // observer attaches to the activity-scoped model.
                mViewModel.deviceRebootResult.postValue(null)
            }
        }
    }
}
