/*
 * Runs the hub password step, where the user creates, verifies or, for a device that has an owner,
 * confirms a device password before next calls bindSmartHub on the activity-shared view model.
 * Title and labels come from the cached simple device info in initTitleAndText, which runs from
 * initView and again on every resume. The bind answer arrives through mBindResultMD. On success
 * the fragment drops the native session for the device, raises the device cache version, stores
 * the Wi-Fi name and password and opens the device-name screen. Each handled result is reset to
 * null so a re-attached observer does not replay it.
 */
package com.hs.devicepair.ui

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsHubInitPasswordBinding
import com.hs.devicepair.ui.bean.CODE_BIND_SUCCESS
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.SPUtils
import com.xc.p2pVideo.NativeMediaPlayer

class HsDevicePairSmartHubInitPasswordFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsHubInitPasswordBinding>() {


    // The pairing view model is shared with the host activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_hub_init_password
    }

    override fun initView() {
        val binding = mViewBinding ?: return
        // Reset on every initView, before the view model is handed to the layout.
        mViewModel.mDevicePassword = ""
        binding.viewModel = mViewModel
        initTitleAndText()

        binding.btnNext.setOnClickListener {
            // Both the bound id and the cached info must be present, or the tap does nothing. The
            // code sent is 2 when the device already has a password and 1 when one is being
            // created; for example, a new hub gives bindSmartHub(1, id).
            mViewModel.mBoundDeviceDeviceId?.let { deviceId ->
                mViewModel.mSimpleDeviceInfo?.let {
                    val code = if (it.passwordHasBeenSet()) {
                        2
                    } else {
                        1
                    }
                    mViewModel.bindSmartHub(code, deviceId)
                }
            }
        }
        binding.btnShowConfirmPassword.setOnClickListener {

            // Toggles between masked and plain text; the button's selected state is true exactly
            // when the password is shown in plain text.
            if (binding.etPassword.getTransformationMethod() is PasswordTransformationMethod) {
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                binding.btnShowConfirmPassword.setSelected(true)
            } else {
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
                binding.btnShowConfirmPassword.setSelected(false)
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            binding.etPassword.setSelection(binding.etPassword.getText().length)
        }
        binding.tvForgetPassword.setOnClickListener {
            findNavController().navigate(R.id.hsDevicePairSmartHubForgetPasswordFragment)
        }
        initViewModel()
    }

    /**
     * The activity title is shared, and another screen may have changed it while this one was in
     * the back stack, so title and labels are applied again on resume.
     */
    override fun onResume() {
        super.onResume()
        initTitleAndText()
    }

    private fun initTitleAndText() {
        val binding = mViewBinding ?: return
        // Without cached info the layout keeps its defaults.
        val deviceInfo = mViewModel.mSimpleDeviceInfo ?: return
        // There are three cases. A device with an owner asks for its existing password and
        // relabels next as change binding. An unowned device that has a password is verified and
        // keeps the layout's label for next. Otherwise a new password is created, and the rule
        // text is shown.
        if (!deviceInfo.device_owner.isNullOrEmpty()) {
            requireActivity().title = getString(R.string.hs_device_change_binding_relation)

            with(binding) {
                tvPasswordRule.visibility = View.GONE
                tvInitDevicePassword.text = getString(R.string.hs_device_password)
                btnNext.text = getString(R.string.hs_device_change_binding)
            }
        } else {
            if (deviceInfo.passwordHasBeenSet()) {
                requireActivity().title = getString(R.string.hs_device_verify_password)

                with(binding){
                    tvPasswordRule.visibility = View.GONE
                    tvInitDevicePassword.text = getString(R.string.hs_device_password)
                }

            } else {
                requireActivity().title = getString(R.string.hs_device_init_setting)

                with(binding){
                    tvPasswordRule.visibility = View.VISIBLE
                    tvInitDevicePassword.text = getString(R.string.hs_device_create_password)
                    btnNext.text = getString(R.string.hs_common_confirm)
                }

            }
        }
    }

    private fun initViewModel() {
        with(mViewModel) {
            mBindResultMD.observe(this@HsDevicePairSmartHubInitPasswordFragment) { bindResult ->
                if (bindResult != null) {

                    LogUtils.d("设备配网倒计时：$bindResult")
                    // The code is stored before the success check, so failure codes also reach the
                    // view model.
                    mViewModel.mDeviceConfirmCode = bindResult.code
                    if (bindResult.code == CODE_BIND_SUCCESS) {
                        // Drops the native session held for this device id before moving on.
                        mViewModel.mBoundDeviceDeviceId?.let { deviceId ->
                            NativeMediaPlayer.JniDeleteDevSession(deviceId)
                        }
                        DeviceCaches.getInstance().increaseVersion()
                        // The SSID is the key, so there is one stored entry per network, and a
                        // later success on the same network overwrites it.
                        SPUtils.getInstance(requireActivity()).put(mViewModel.wifiSSID, mViewModel.wifiPassWord)
                        //跳转到设备名称配置画面
                        findNavController().navigate(R.id.action_hsDevicePairSmartHubInitPasswordFragment_to_hsDevicePairDeviceNameConfigureFragment)
                    }

                    // Every non-null result is reset, success or not. The null that follows is
                    // ignored by the check above, so the observer does not loop.
                    mViewModel.mBindResultMD.postValue(null)
                }
            }
        }
    }

}
