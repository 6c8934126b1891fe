/*
 * Shows the device's current time and time zone, lets the user push the phone's clock to the
 * device, and opens the time zone picker. `initView` binds the view model and starts its
 * current-time job, and `onDestroyView` stops it, so the two calls stay paired for each view.
 * `onResume` rereads the time zone offset from `DeviceCaches` every time the screen is shown, so a
 * zone chosen in the picker appears on return.
 */
package com.xc.sv360.devicesetting.smarthub

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.device.api.HsDeviceRequest
import com.hs.smart.device.api.HsDeviceSettingCallback
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubTimeSettingBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsSmartHubTimeZoneFragment :
    BaseMVVMFragment<DeviceSettingModel, FragmentHsSmartHubTimeSettingBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_smart_hub_time_setting
    }

    override fun initView() {
        mViewBinding?.apply {
            viewModel = mViewModel
            // Must stay matched with `stopCurrentTimeJob` in `onDestroyView`.
            mViewModel.startCurrentTimeJob()
            btnSync.setOnClickListener {
                showProgressDialog()
                HsDeviceRequest.getInstance()
                    ?.syncTime(
                        mViewModel.getDeviceId(),
                        System.currentTimeMillis(),
                        object : HsDeviceSettingCallback<EmptyParam> {
                            override fun onSuccess(data: EmptyParam?) {
                                dismissProgressDialog()
                            }

                            override fun onFailed(msg: String?) {
                                dismissProgressDialog()
                                ToastUtils.showToast(requireContext(), msg ?: "", Toast.LENGTH_SHORT)
                            }
                        }
                    )
            }
            containerTimeZone.setOnClickListener {
                // If the cached view model config has no time zone entry, tapping does nothing;
                // otherwise its `posId` is passed to the picker.
                mViewModel.deviceConfig?.generalFunctions?.timeZone?.let {
                    ActivityJumpUtil.startTimeSettingActivity(mViewModel.getDeviceId(), it.posId)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.stopCurrentTimeJob()
    }

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Reads the cache instead of `mViewModel.deviceConfig`, so the label follows whatever the
        // cache holds at resume time.
        val config = DeviceCaches.getInstance().getDeviceConfigFromCache(mViewModel.getDeviceId())
        config?.generalFunctions?.timeZone?.apply {
            mViewBinding?.tvTimeZone?.text = this.timeZoneOffset
        }
    }
}
