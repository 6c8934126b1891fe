/*
 * Lets the user switch surveillance push notifications on or off for one NVR channel. The fragment
 * binds the switch to the shared view model. When the user toggles it, the fragment writes the
 * loaded notification config back to the device with the new enable flag and shows a progress
 * dialog until the request answers. The view model's notificationOpen is then set to match the
 * result, and data binding moves the switch to that state.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import androidx.lifecycle.ViewModelStoreOwner

import com.fenlenia.lsapp.bitdogbro.databinding.ActivityPushNotificationsBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.xc.lvision.R

class NVRSurveillancePushNotificationsFragment :
    BaseMVVMFragment<NVRSurveillanceViewModel, ActivityPushNotificationsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_push_notifications
    }

    /**
     * Passing the activity as the store owner gives this fragment the same view model instance as
     * any other fragment of that activity that does the same, together with the configs it has
     * already loaded.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): NVRSurveillanceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.let {
            it.viewModel = mViewModel
            // Only presses by the user are acted on. When data binding moves the switch after
            // notificationOpen changes, isPressed is false, so nothing is sent and no request loop
            // starts.
            it.pushSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView!!.isPressed) {
                    mViewModel.mDeviceBean?.let { bean ->
                        val channelNo = mViewModel.getChannelNo(bean)
                        // Nothing is sent while no notification config has been loaded. The loaded
                        // object itself is changed in place with the channel and the new flag
                        // before it is sent.
                        mViewModel.mNotificationConfig?.let { config ->
                            config.channel = channelNo
                            config.enable = isChecked
                            showProgressDialog()
                            NVRSettingRequestManager.getController(bean.deviceId)
                                .setSurveillanceBuzzerConfig(
                                    config,
                                    bean,
                                    object :
                                        NVRSettingCallback<Void> {
                                        override fun onSuccess(t: Void?) {
                                            dismissProgressDialog()
                                            LogUtils.d("设置通知布防成功")
                                            mViewModel.notificationOpen =
                                                if (config.enable) 1 else 0
                                        }

                                        override fun onFailed(error: String?) {
                                            dismissProgressDialog()
                                            LogUtils.d("设置通知布防失败 $error")
                                            // Restore the state shown before the switch was toggled
                                            mViewModel.notificationOpen =
                                                if (!config.enable) 1 else 0
                                        }

                                    },
                                    "/api/surveillance/notification"
                                )
                        }
                    }
                }
            }
        }
    }
}
