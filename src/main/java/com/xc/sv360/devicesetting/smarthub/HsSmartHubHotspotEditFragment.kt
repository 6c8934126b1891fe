/*
 * Edits the SSID and password of one Wi-Fi band on the hub. Both view models are taken from the
 * activity, so the band being edited comes from the shared Wi-Fi model. Save reads both fields and
 * calls saveWifiConfig. A successful setConfigMd result writes the new network info into the
 * config held by the shared DeviceSettingModel, caches that config and pops back to the previous
 * screen. The layout binding receives the Wi-Fi model as its viewModel variable.
 */
package com.xc.sv360.devicesetting.smarthub

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsSmartNetworkInfo
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmarthubHotspotEditBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel
import com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel
import androidx.lifecycle.ViewModelStoreOwner

class HsSmartHubHotspotEditFragment :
    BaseMVVMFragment<HsSmartHubWifiSettingViewModel, FragmentHsSmarthubHotspotEditBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_smarthub_hotspot_edit

    override fun createViewModel(owner: ViewModelStoreOwner): HsSmartHubWifiSettingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            viewModel = mViewModel
            // The activity title shows the band of the network being edited, or an empty title
            // when no editing info is set.
            requireActivity().title = mViewModel.mEditingWifiInfo?.band ?: ""
            setEditTextHelper(editPassword, ivShowPassword)
            btnSave.setOnClickListener {
                saveNewWifiConfig()
            }

            // Show the clear buttons only while their field has text
            editSsid.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    btnClearSsid.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            editPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    btnClearPassword.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            // Clearing a field fires its watcher, which then hides that field's clear button.
            btnClearPassword.setOnClickListener {
                editPassword.setText("")
            }
            btnClearSsid.setOnClickListener {
                editSsid.setText("")
            }
        }
        initViewModel()
    }

    private fun saveNewWifiConfig() {
        // An empty field is passed on as an empty string; the method returns early only when the
        // binding or the field's text is null.
        val newSsid = mViewBinding?.editSsid?.text?.toString() ?: return
        val newPassword = mViewBinding?.editPassword?.text?.toString() ?: return
        mViewModel.saveWifiConfig(newSsid, newPassword)
    }

    private fun initViewModel() {
        mViewModel.setConfigMd.observe(this) {
            // Only a non-null successful result is handled, so a failed save leaves the screen
            // open with the user's input.
            if (it != null && it.success) {
                // This is the DeviceSettingModel instance shared by fragments scoped to the same
                // activity, so the config changed here is the one they hold.
                val deviceSettingModel = ViewModelProvider(requireActivity()).get(DeviceSettingModel::class.java)
                (it.commitData as? HsSmartNetworkInfo)?.let {info ->
                    deviceSettingModel.deviceConfig?.let { deviceConfig ->
                        deviceConfig.networkInfo = info
                        // The config object is changed in place, then handed to the cache with its
                        // new network info.
                        DeviceCaches.getInstance().addDeviceConfigCache(deviceConfig)
                    }
                }
                // The model outlives this fragment, so the result is cleared before popping;
                // otherwise the next visit to this screen would get the stale success and leave at
                // once.
                mViewModel.setConfigMd.postValue(null)
                findNavController().popBackStack()
            }
        }
    }

    private fun setEditTextHelper(editText: EditText, btnShowPassword: View) {
        btnShowPassword.setOnClickListener {
            // The toggle is driven by the field's current transformation, not by a stored flag;
            // the button is selected exactly while the password shows as plain text.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                btnShowPassword.isSelected = true
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                btnShowPassword.isSelected = false
            }
            // Keep cursor at end
            editText.setSelection(editText.text.length)
        }
    }
}
