/*
 * Shows a device's intelligent-detection settings: a list of the event types it supports with
 * their enabled state, a draw-target switch and the detection plan state. initView builds the list
 * and wires the clicks once. onResume re-reads the device config from DeviceCaches and refreshes
 * the adapter, the switch and the plan views, so the screen follows the cache each time it comes
 * back to the front. Row taps and the event card open other screens through ActivityJumpUtil with
 * the device id.
 */
package com.xc.sv360.devicesetting

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.SurveillanceSetup
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.adapter.DetectingEventAdapter
import com.xc.sv360.devicesetting.databinding.FragmentHsIntelligentDetectionBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class IntelligentDetectionFragment :
    BaseMVVMFragment<DeviceSettingModel, FragmentHsIntelligentDetectionBinding>() {

    private var detectingEventAdapter: DetectingEventAdapter? = null

    /**
     * Passes the host activity as owner instead of the given one, so this fragment shares its
     * DeviceSettingModel with the activity and with any other fragment scoped the same way.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_intelligent_detection
    }

    override fun initView() {
        mViewBinding?.apply {
            detectingEventList.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL, false
            )
            mViewModel.mHsDevice = mViewModel.getDevice()
            // The adapter fixes its rows from the device's capabilities here; their enabled states
            // stay blank until onResume supplies a config.
            detectingEventAdapter = DetectingEventAdapter(mViewModel.getDevice())
            // Tapping a row opens the per-event settings screen for this device and that row's
            // event type.
            detectingEventAdapter?.setOnDeleteClick {
                ActivityJumpUtil.startIntelligentDetectionSettingActivity(
                    mViewModel.getDeviceId(),
                    it
                )
            }
            detectingEventList.adapter = detectingEventAdapter
            // Each tap sends the switch's new checked state straight to the view model.
            detectingDrawTargetSh.setOnClickListener {
                mViewModel.setDrawTargetEnable(detectingDrawTargetSh.isChecked)
            }
            eventRoot.setOnClickListener {
                ActivityJumpUtil.startRecordType(mViewModel.getDeviceId(), "2")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume rather than once, so the rows and the switch match whatever the
        // cache holds when the user comes back from the screens opened here.
        val config: HsDeviceConfig =
            DeviceCaches.getInstance().getDeviceConfigFromCache(mViewModel.getDeviceId())
        detectingEventAdapter?.refreshConfig(config)
        mViewBinding?.apply {
            val surveillanceSetup: SurveillanceSetup? = config.surveillanceSetup
            surveillanceSetup?.let {
                // The draw-target card shows only when isSupportDrawFrame is exactly 1; 0, any
                // other value or null hides it. The switch is checked only when isDrawFrameEnable
                // is 1.
                surveillanceSetup.isSupportDrawFrame?.let {
                    if (it == 1) {
                        detectingDrawTargetCv.visibility = View.VISIBLE
                        detectingDrawTargetSh.isChecked =
                            (surveillanceSetup.isDrawFrameEnable != null && surveillanceSetup.isDrawFrameEnable == 1)
                    } else {
                        detectingDrawTargetCv.visibility = View.GONE
                    }
                } ?: let {
                    detectingDrawTargetCv.visibility = View.GONE
                }
                // The plan card is made visible only when both a plan type and a plan are present.
                if (surveillanceSetup?.surveillancePlanType != null && surveillanceSetup.surveillancePlan != null) {
                    planCv.visibility = View.VISIBLE

                }
                // Plan type 0 shows the all-day text; any other type, including null, shows the
                // scheduled text.
                eventPlanStateTv.text = if (surveillanceSetup?.surveillancePlanType == 0) {
                    mViewBinding?.eventPlanStateTv?.context?.getString(R.string.hs_all_day_detection)
                } else {
                    mViewBinding?.eventPlanStateTv?.context?.getString(R.string.hs_scheduled_detection)
                }
            }
        }
    }
}
