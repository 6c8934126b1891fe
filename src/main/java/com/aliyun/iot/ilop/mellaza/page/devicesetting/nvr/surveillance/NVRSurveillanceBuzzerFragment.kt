/*
 * Shows the buzzer setting for an NVR channel and sends a change to the device when the user flips
 * the switch. The view model is scoped to the host activity, so the device, channel and buzzer
 * config it holds are the ones the surveillance screens share. On a toggle, the stored buzzer
 * config gets the channel and new state and is sent through the device's setting controller while
 * a progress dialog shows. The result is then written back to the view model's buzzerOpen flag.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import androidx.lifecycle.ViewModelStoreOwner
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentSurveillanceBuzzerBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.xc.lvision.R

class NVRSurveillanceBuzzerFragment : BaseMVVMFragment<NVRSurveillanceViewModel, FragmentSurveillanceBuzzerBinding>(){

    override fun createViewModel(owner: ViewModelStoreOwner): NVRSurveillanceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_surveillance_buzzer
    }

    override fun initView() {
        mViewBinding?.let {viewBinding->
            viewBinding.setViewModel(mViewModel)
            viewBinding.buzzerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView.isPressed) {
                    // If the device or its buzzer config has not loaded yet, the toggle changes
                    // only the switch and no request is sent.
                    mViewModel.mDeviceBean?.let { deviceBean->
                        val channelNo = mViewModel.getChannelNo(deviceBean)
                        var mBuzzerConfig = mViewModel.mBuzzerConfig
                        mBuzzerConfig?.let { buzzerConfig ->
                            buzzerConfig.channel = channelNo
                            buzzerConfig.enable = isChecked
                            showProgressDialog()
                            NVRSettingRequestManager.getController(deviceBean.deviceId)
                                .setSurveillanceBuzzerConfig(buzzerConfig, deviceBean,
                                    object : NVRSettingCallback<Void> {
                                        override fun onSuccess(data: Void?) {
                                            dismissProgressDialog()
                                            LogUtils.d("蜂鸣器通知布防成功")
                                            mViewModel.buzzerOpen = if (buzzerConfig.enable) 1 else 0
                                        }
                                        override fun onFailed(error: String?) {
                                            dismissProgressDialog()
                                            LogUtils.d("蜂鸣器通知布防失败 $error")
                                            mViewModel.buzzerOpen = if (buzzerConfig.enable) 0 else 1
                                        }
                                    }, "/api/surveillance/buzzer"
                                )
                        }
                    }
                }
            }
        }
    }
}
