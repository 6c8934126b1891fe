/*
 * Shows the smart hub speaker volume on a seek bar and handles the set-config results for it. The
 * view model is created with the activity as owner, so its deviceConfig and setConfigMd are shared
 * with the hosting activity. Seek bar changes go to HsSmartHubVolumeSettingSeekBarListener. A
 * successful response writes the committed volume back into the shared config and the device
 * cache.
 */
package com.xc.sv360.devicesetting.camerasetting

import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsSmartHubSpeakerConfig
import com.hs.smart.bean.response.SetConfigResponse
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentSmartHubVolumeSettingBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsSmartHubVolumeSettingFragment : BaseMVVMFragment<DeviceSettingModel, FragmentSmartHubVolumeSettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_smart_hub_volume_setting
    }

    override fun initView() {
        mViewBinding?.run {
            // If the config or its speaker is null, the seek bar and label keep their layout
            // defaults; e.g. volume 40 sets progress 40 and the text 40%.
            mViewModel.deviceConfig?.speaker?.run {
                speakerVolumeSB.progress = volume
                speakerVolumeTxt.text = "$volume%"
            }
            speakerVolumeSB.setOnSeekBarChangeListener(
                HsSmartHubVolumeSettingSeekBarListener(
                    this,
                    this@HsSmartHubVolumeSettingFragment
                )
            )
            initViewModel()
        }
    }

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        // Passing the activity instead of owner makes the fragment reuse the activity's
        // DeviceSettingModel.
        return super.createViewModel(requireActivity())
    }

    private fun initViewModel() {
        // Only a commitData of type HsSmartHubSpeakerConfig updates the volume; other success
        // payloads change nothing, and failures show the response message as a toast.
        mViewModel.setConfigMd.observe(this) { setConfigResponse: SetConfigResponse? ->
            setConfigResponse?.let {
                // 修改成功
                if (it.success) {
                    (it.commitData as? HsSmartHubSpeakerConfig)?.let { config ->
                        mViewModel.deviceConfig?.run {
                            speaker?.volume = config.volume
                            // The whole updated config object is stored back, so later cache reads
                            // see the new volume.
                            DeviceCaches.getInstance().addDeviceConfigCache(this)
                        }
                    }
                } else {
                    ToastUtils.showToast(requireActivity(), setConfigResponse.msg, Toast.LENGTH_SHORT)
                }
                // Clearing the value after handling stops LiveData from replaying the same
                // response to a later observer.
                mViewModel.setConfigMd.postValue(null)
            }
        }
    }
}
