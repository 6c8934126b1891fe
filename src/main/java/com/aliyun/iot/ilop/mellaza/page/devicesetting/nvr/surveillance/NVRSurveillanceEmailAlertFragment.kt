/*
 * Shows the email alert switch for an NVR channel and sends the new state to the device when the
 * user toggles it. It uses the activity-scoped surveillance view model and takes the device,
 * channel number and stored email config from it. The config is changed in place and posted to the
 * email path while a progress dialog shows, and the reply sets emailOpen to 1 or 0.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import androidx.lifecycle.ViewModelStoreOwner
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrEmailAlertHomeBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.xc.lvision.R

class NVRSurveillanceEmailAlertFragment : BaseMVVMFragment<NVRSurveillanceViewModel, FragmentNvrEmailAlertHomeBinding>() {
    override fun createViewModel(owner: ViewModelStoreOwner): NVRSurveillanceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nvr_email_alert_home
    }

    override fun initView() {
        mViewBinding?.let { viewBinding->
            viewBinding.setViewModel(mViewModel)
            viewBinding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView.isPressed) {
                    mViewModel.mDeviceBean?.let { deviceBean->
                        val channelNo = mViewModel.getChannelNo(deviceBean)
                        // With no email config loaded the switch flips but nothing is sent.
                        mViewModel.mEmailConfig?.let { emailConfig ->
                            emailConfig.channel = channelNo
                            emailConfig.enable = isChecked
                            showProgressDialog()
                            NVRSettingRequestManager.getController(deviceBean.deviceId)
                                .setSurveillanceBuzzerConfig(emailConfig, deviceBean,
                                    object : NVRSettingCallback<Void> {
                                        override fun onSuccess(data: Void?) {
                                            dismissProgressDialog()
                                            LogUtils.d("email布防成功")
                                            mViewModel.emailOpen = if (emailConfig.enable) 1 else 0
                                        }
                                        override fun onFailed(error: String?) {
                                            dismissProgressDialog()
                                            LogUtils.d("email布防失败 $error")
                                            // A failure writes the opposite of the requested
                                            // state: asking to disable and failing sets emailOpen
                                            // to 1.
                                            mViewModel.emailOpen = if (emailConfig.enable) 0 else 1
                                        }
                                    }, "/api/surveillance/email"
                                )
                        }
                    }
                }
            }
        }
    }

}
