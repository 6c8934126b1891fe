/*
 * Shows the camera alarm setting for an NVR channel, sends changes to the device and records
 * whether the alarm can be enabled. It shares the activity-scoped surveillance view model with the
 * other surveillance fragments and also reads a channel-setting view model from the same activity
 * for audio capabilities. A user toggle writes the channel and state into the stored camera alarm
 * config and posts it to the ipcamera path, and the reply sets cameraAlarmOpen. The audio config
 * reply sets supportAlarmEnable, which the surveillance list checks before opening this screen.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrCameraAlarmBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.xc.lvision.R

class NVRSurveillanceCameraAlarmFragment: BaseMVVMFragment<NVRSurveillanceViewModel, FragmentNvrCameraAlarmBinding>() {

    /**
     * Resolved lazily from the activity's store, so anything fetching it from the same activity
     * gets this instance, and it is created only on first use in initView.
     */
    private val nvrChannelSettingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NVRChannelSettingViewModel::class.java)
    }

    override fun createViewModel(owner: ViewModelStoreOwner): NVRSurveillanceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nvr_camera_alarm;
    }

    override fun initView() {
        mViewBinding?.let {viewBinding->
            viewBinding.setViewModel(mViewModel)
            viewBinding.caSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView.isPressed) {
                    mViewModel.mDeviceBean?.let { deviceBean->
                        val channelNo = mViewModel.getChannelNo(deviceBean)
                        mViewModel.mCameraAlarmConfig?.let { cameraAlarmConfig ->
                            cameraAlarmConfig.channel = channelNo
                            cameraAlarmConfig.enable = isChecked
                            showProgressDialog()
                            NVRSettingRequestManager.getController(deviceBean.deviceId)
                                .setSurveillanceBuzzerConfig(cameraAlarmConfig, deviceBean,
                                    object : NVRSettingCallback<Void> {
                                        override fun onSuccess(data: Void?) {
                                            dismissProgressDialog()
                                            LogUtils.d("摄像机布防成功")
                                            mViewModel.cameraAlarmOpen = if (cameraAlarmConfig.enable) 1 else 0
                                        }
                                        override fun onFailed(error: String?) {
                                            dismissProgressDialog()
                                            LogUtils.d("摄像机布防失敗 $error")
                                            // On failure the flag is set opposite to the requested
                                            // state, so a failed request to enable leaves
                                            // cameraAlarmOpen at 0.
                                            mViewModel.cameraAlarmOpen = if (cameraAlarmConfig.enable) 0 else 1
                                        }
                                    }, "/api/surveillance/ipcamera"
                                )
                        }
                    }
                }
            }
            nvrChannelSettingViewModel.mCurrentNvrChannelAudioConfigMD.observe(this) {
                it?.let {nvrChannelAudioConfig->
                    mViewModel.supportAlarmEnable = nvrChannelAudioConfig.speakerAlarmIsSupport
                }
            }
            // Requested after the observer is attached, so the reply reaches it and updates
            // supportAlarmEnable.
            nvrChannelSettingViewModel.getAudioConfig(mViewModel.mDeviceBean)
        }
    }

}
