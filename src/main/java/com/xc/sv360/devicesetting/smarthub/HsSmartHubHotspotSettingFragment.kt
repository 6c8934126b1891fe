/*
 * Shows the 2.4G and 5G hotspot settings of a hub device and sends user changes through
 * HsSmartHubWifiSettingViewModel. initView first copies the config, device id and device from the
 * activity's DeviceSettingModel into the view model, then splits the config's network list into
 * the two band slots and binds them to the layout. The edit buttons store the chosen band as
 * mEditingWifiInfo before navigating to the edit screen. Switch and channel actions call the view
 * model, and a successful setConfigMd result writes the new network info back into the shared
 * config and the device cache before the display is refreshed.
 */
package com.xc.sv360.devicesetting.smarthub

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsSmartHubNetwork
import com.hs.smart.bean.device.HsSmartNetworkInfo
import com.hs.smart.interfaces.IHsMenuItem
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmarthubHotspotSettingBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel
import com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel
import java.util.Locale

class HsSmartHubHotspotSettingFragment :
    BaseMVVMFragment<HsSmartHubWifiSettingViewModel, FragmentHsSmarthubHotspotSettingBinding>() {

    /**
     * Passing the activity as owner gives every fragment of this activity the same view model
     * instance, so mEditingWifiInfo set here is still there after navigating.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsSmartHubWifiSettingViewModel {
        //设置与主页共享Activity范围的ViewModel
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_smarthub_hotspot_setting
    }


    /**
     * ========================viewModel的初始化、事件监听等=========================
     */

    private fun initViewModel() {
        // These copies must happen before setWifiInfo, which reads deviceConfig, and before any
        // command that needs the device id or device.
        val deviceSettingModel =
            ViewModelProvider(requireActivity())[DeviceSettingModel::class.java]
        mViewModel.deviceConfig = deviceSettingModel.deviceConfig
        mViewModel.mDeviceId = deviceSettingModel.mDeviceId
        mViewModel.mHsDevice = deviceSettingModel.mHsDevice
        //无线配置指令发送情况的监听
        mViewModel.setConfigMd.observe(this) {
            if (it != null) {
                if (it.success) {
                    val deviceSettingModel =
                        ViewModelProvider(requireActivity())[DeviceSettingModel::class.java]
                    val networkInfo = it.commitData
                    // Only HsSmartNetworkInfo commit data replaces networkInfo and is cached; any
                    // other success still refreshes the display from the existing config.
                    if (networkInfo != null && networkInfo is HsSmartNetworkInfo) {
                        deviceSettingModel.deviceConfig?.also { config ->
                            config.networkInfo = networkInfo
                            DeviceCaches.getInstance().addDeviceConfigCache(config)
                        }
                    }
                    mViewModel.deviceConfig = deviceSettingModel.deviceConfig
                    setWifiInfo()
                }
                // Clearing the value stops the handled result from being processed again when the
                // observer is re-delivered; the null check above skips this reset value.
                mViewModel.setConfigMd.postValue(null)
            }
        }
    }

    /**
     * 刷新wifi信息显示到页面上
     */
    private fun setWifiInfo() {
        mViewModel.deviceConfig?.also {
            // Entries whose band is "5g" or "2.4g", in any case, fill the matching slot, and other
            // bands are ignored. If two entries share a band, the last one wins. A null list
            // leaves the previous slots unchanged.
            if (it.networkInfo?.networkList != null) {
                for (network in it.networkInfo?.networkList!!) {
                    when (network.band?.lowercase(Locale.getDefault())) {
                        "5g" -> {
                            mViewModel.m5GWifiInfo = network
                        }
                        "2.4g" -> {
                            mViewModel.m2GWifiInfo = network
                        }
                    }
                }
            }
        }
        // Reassigning the binding variable makes data binding read the slot fields again.
        mViewBinding?.viewModel = mViewModel

    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume, so values changed on the edit screen show up after returning.
        setWifiInfo()
    }

    /**
     * ========================UI的初始化、事件监听等=========================
     */
    override fun initView() {
        initViewModel()
        mViewBinding?.apply {
            setWifiInfo()
            setEditTextHelper(edit2GPassword, ivShow2GPassword)
            setEditTextHelper(edit5GPassword, ivShow5GPassword)
            ivEdit2GWifi.setOnClickListener {
                mViewModel.mEditingWifiInfo = mViewModel.m2GWifiInfo
                findNavController().navigate(R.id.hsSmartHubHotspotEditFragment)
            }
            ivEdit5GWifi.setOnClickListener {
                mViewModel.mEditingWifiInfo = mViewModel.m5GWifiInfo
                findNavController().navigate(R.id.hsSmartHubHotspotEditFragment)
            }
            switch5GWifi.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    mViewModel.m5GWifiInfo?.let { switchWifi(it, isChecked) }
                }
            }
            switch2GWifi.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    mViewModel.m2GWifiInfo?.let { switchWifi(it, isChecked) }
                }
            }
            container2GWifiChannel.setOnClickListener {
                mViewModel.m2GWifiInfo?.let { changeWifiChannel(it) }
            }
            container5GWifiChannel.setOnClickListener {
                mViewModel.m5GWifiInfo?.let { changeWifiChannel(it) }
            }
        }
    }

    //支持选择频道
    private fun changeWifiChannel(hsSmartHubNetwork: HsSmartHubNetwork) {
        val channelList = hsSmartHubNetwork.channelList?.toMutableList()
        if (channelList.isNullOrEmpty()) {
            return
        }
        val menuItems: MutableList<IHsMenuItem> = mutableListOf()
        // Channel 0 means automatic and is put first if the device did not list it. For example,
        // [1, 6, 11] becomes [0, 1, 6, 11] and is shown as Auto, 1, 6, 11; a current channel of 6
        // gives index 2.
        if (!channelList.contains(0)) {
            channelList.add(0, 0)
        }
        // Stays -1 when the current channel is null or not in the list.
        var currentIndex = -1
        channelList.forEachIndexed { index, channel ->
            if (hsSmartHubNetwork.channel != null && hsSmartHubNetwork.channel == channel) {
                currentIndex = index
            }
            menuItems.add(object : IHsMenuItem {
                override fun getDes(): String {
                    return if (channel == 0) getString(R.string.hs_common_auto) else channel.toString()
                }
            })

        }
        showBottomMenuDialog(menuItems, currentIndex) { _, channelName ->
            val channelNum =
                if (channelName != getString(R.string.hs_common_auto)) {
                    channelName!!.toInt()
                } else 0
            mViewModel.changeWifiChannel(hsSmartHubNetwork, channelNum)
        }
    }

    private fun switchWifi(hsSmartHubNetwork: HsSmartHubNetwork, isEnable: Boolean) {
        mViewModel.switchWifi(hsSmartHubNetwork, isEnable)
    }

    private fun setEditTextHelper(editText: EditText, btnShowPassword: View) {
        btnShowPassword.setOnClickListener {
            // Swaps between masked and plain text; isSelected mirrors the visible state so the
            // icon's selector can show it.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                btnShowPassword.isSelected = true
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                btnShowPassword.isSelected = false
            }
            // Puts the cursor after the last character after each toggle.
            editText.setSelection(editText.text.length)
        }
    }

}
