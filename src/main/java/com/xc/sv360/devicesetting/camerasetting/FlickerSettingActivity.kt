/*
 * Shows and edits a camera's anti-flicker settings: an on/off switch, a 50 or 60 Hz
 * power-frequency choice and up to three flicker levels. ARouter injects the device id in
 * onCreate. Every onResume, and every non-null set-config response, re-reads the cached device
 * config and redraws the controls from it. User taps update the check boxes at once and pass the
 * new value to FlickerViewModel. The canChange flag keeps the redraws from sending requests back
 * to the device.
 */
package com.xc.sv360.devicesetting.camerasetting

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.response.SetConfigResponse
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityFlickerSettingBinding
import com.xc.sv360.devicesetting.viewmodel.FlickerViewModel

class FlickerSettingActivity : BaseMVVMActivity<FlickerViewModel, ActivityFlickerSettingBinding>() {
    @JvmField
    var mDeviceId: String? = null
    private var config: HsDeviceConfig? = null
    /**
     * False only while showCurrentConfig sets the switch, so the switch listener ignores changes
     * that come from the cached config rather than from the user.
     */
    private var canChange = true
    /**
     * Last power frequency read from the cached config; the taps compare against it but only
     * showCurrentConfig changes it.
     */
    private var power: Int? = null
    /**
     * Last anti-flicker level read from the cache, compared the same way by the level taps.
     */
    private var flickerLevel: Int? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_flicker_setting
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewBinding, because viewBinding looks up the device by
        // mDeviceId.
        ARouter.getInstance().inject(this)
        viewBinding()
    }

    override fun onResume() {
        super.onResume()
        showCurrentConfig()
    }

    private fun viewBinding() {
        mViewModel.mHsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)
        mViewBinding?.run {
            flickerSettingTitle.setTitleBackground(R.color.color_transparent)
            flickerSettingTitle.setStatus(R.color.color_transparent, false)
            flickerSettingTitle.setTitle(getString(R.string.hs_anti_flicker))
            flickerSettingTitle.setLeftButtonOnClickListener {
                finish()
            }
            flickerSettingEnableSh.setOnCheckedChangeListener { _, isChecked ->
                if (canChange) {
                    setFlickerOnOff(isChecked)
                }
            }
            flickerSettingPower50Cb.setOnClickListener {
                // A request is sent only when the tapped value differs from the cached one; e.g.
                // with cached power 60, a tap on 50 checks 50, unchecks 60 and asks the view model
                // for 50.
                if (power == null || power != 50) {
                    showPowerHz(50)
                    setPowerHz(50)
                }
            }
            flickerSettingPower60Cb.setOnClickListener {
                if (power == null || power != 60) {
                    showPowerHz(60)
                    setPowerHz(60)
                }
            }

            flickerSettingLevel1Cb.setOnClickListener {
                if (flickerLevel == null || flickerLevel != 1) {
                    showFlickerLevel(1)
                    setFlickerLevel(1)
                }
            }
            flickerSettingLevel2Cb.setOnClickListener {
                if (flickerLevel == null || flickerLevel != 2) {
                    showFlickerLevel(2)
                    setFlickerLevel(2)
                }
            }

            flickerSettingLevel3Cb.setOnClickListener {
                if (flickerLevel == null || flickerLevel != 3) {
                    showFlickerLevel(3)
                    setFlickerLevel(3)
                }
            }
        }
        // Any non-null response, successful or not, triggers a redraw from the cache; posting null
        // afterwards clears the value, and the let skips that null.
        mViewModel.setConfigMd.observe(this) { setConfigResponse: SetConfigResponse? ->
            setConfigResponse?.let {
                showCurrentConfig()
                mViewModel.setConfigMd.postValue(null)
            }
        }
    }

    private fun showFlickerLevel(level: Int) {
        mViewBinding?.run {
            // Any level other than 1 or 2, such as 0 or 4, checks level 3.
            when (level) {
                1 -> {
                    flickerSettingLevel1Cb.isChecked = true
                    flickerSettingLevel2Cb.isChecked = false
                    flickerSettingLevel3Cb.isChecked = false
                }
                2 -> {
                    flickerSettingLevel1Cb.isChecked = false
                    flickerSettingLevel2Cb.isChecked = true
                    flickerSettingLevel3Cb.isChecked = false
                }
                else -> {
                    flickerSettingLevel1Cb.isChecked = false
                    flickerSettingLevel2Cb.isChecked = false
                    flickerSettingLevel3Cb.isChecked = true
                }
            }
        }
    }

    private fun showCurrentConfig() {
        config = DeviceCaches.getInstance().getDeviceConfigFromCache(mDeviceId.toString())
        mViewModel.deviceConfig = config
        // A device id is required here; the !! throws when it is null.
        mViewModel.mDeviceId = mDeviceId!!
        power = config?.cameraSettings?.antiFlickerConfig?.powerFrequency
        // With no power frequency in the config, the boxes keep their previous state.
        power?.let {
            showPowerHz(it)
        }
        val isAntiFlickerOn = config?.cameraSettings?.antiFlickerConfig?.antiFlicker?.antiFlickerEnable

        mViewBinding?.run {
            // Guards the switch listener so that setting isChecked here does not call
            // setFlickerOnOff.
            canChange = false
            if (isAntiFlickerOn != null && isAntiFlickerOn == 1) {
                flickerSettingEnableSh.isChecked = true
                // The level panel is shown only when isAoR() is false; a null device leaves its
                // visibility unchanged.
                if (mViewModel.mHsDevice?.isAoR() == false) {
                    flickerSettingLevelRel.visibility = View.VISIBLE
                }
            } else {
                flickerSettingEnableSh.isChecked = false
                flickerSettingLevelRel.visibility = View.GONE
            }
            canChange = true
        }

        // 隐藏设备不支持的防闪烁级别
        val antiFlickerLevels = config?.cameraSettings?.antiFlickerConfig?.antiFlicker?.antiFlickerLevelsSupport ?: 0

        mViewBinding?.run {
            // The supported count hides the levels above it: a count of 2 hides only level 3, and
            // a missing value counts as 0 and hides all three.
            if (antiFlickerLevels < 3) {
                flickerSettingLevel3Rel.visibility = View.GONE
            }
            if (antiFlickerLevels < 2) {
                flickerSettingLevel2Rel.visibility = View.GONE
            }
            if (antiFlickerLevels < 1) {
                flickerSettingLevel1Rel.visibility = View.GONE
            }
        }
        flickerLevel = config?.cameraSettings?.antiFlickerConfig?.antiFlicker?.antiFlickerLevel
        flickerLevel?.let {
            showFlickerLevel(it)
        }
        mViewBinding?.run {
            // AoR devices get no frequency card, tip or level rows, which overrides the visibility
            // set above.
            if (mViewModel.mHsDevice?.isAoR() == true) {
                flickerSettingCard.visibility = View.GONE
                flickerSettingTip.visibility = View.GONE
                flickerSettingLevel1Rel.visibility = View.GONE
                flickerSettingLevel2Rel.visibility = View.GONE
                flickerSettingLevel3Rel.visibility = View.GONE
            }
        }
    }

    private fun showPowerHz(power: Int) {
        mViewBinding?.run {
            // Any value other than 50 is shown as 60.
            when (power) {
                50 -> {
                    flickerSettingPower50Cb.isChecked = true
                    flickerSettingPower60Cb.isChecked = false
                }
                else -> {
                    flickerSettingPower50Cb.isChecked = false
                    flickerSettingPower60Cb.isChecked = true
                }
            }
        }
    }

    private fun setPowerHz(power: Int) {
        mViewModel.setPowerHz(power)
    }

    private fun setFlickerLevel(level: Int) {
        mViewModel.setFlickerLevel(level)
    }

    private fun setFlickerOnOff(isOn: Boolean) {
        mViewModel.setFlickerOnOff(isOn)
    }
}
