/*
 * Shows which work mode the device runs in and sends a new mode when the user taps another one. On
 * each resume and after each successful update it reloads the device config from DeviceCaches. It
 * turns the current mode index into a mode value through the supported-mode list, and shows the
 * record frame rate when the device reports one. Taps turn a mode constant into its index in that
 * list and pass it to the activity-scoped HsAovViewModel. Through the OnSwitchListener callbacks,
 * a mode switch can be confirmed or cancelled, and "don't ask again" choices are kept in SPUtils
 * for each mode.
 */
package com.xc.sv360.devicesetting.aov

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.SPUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsWorkModeBinding
import com.xc.sv360.devicesetting.dialog.HsWorkModeDescribeDialog
import com.xc.sv360.devicesetting.view.OnSwitchListener
import com.xc.sv360.devicesetting.view.WorkModeDesView
import com.xc.sv360.devicesetting.viewmodel.HsAovViewModel

/**
 * 工作模式设置
 */
class HsAovWorkModeFragment : BaseMVVMFragment<HsAovViewModel, FragmentHsWorkModeBinding>(), OnSwitchListener {

    /**
     * Holds the mode values the device supports, in the device's order; a mode's position in this
     * list is the index that is sent to the device and stored as currentModeIndex.
     */
    private var supportModes: MutableList<Int> = mutableListOf()

    private var changeConfirmDialog: HsWorkModeDescribeDialog? = null

    /**
     * Uses the activity as owner, so this fragment shares the ViewModel that holds mDeviceId and
     * mHsDevice from HsAovSettingActivity.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsAovViewModel
        = super.createViewModel(requireActivity())

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_work_mode
    }

    override fun initView() {
        initViewModel()

        getMViewBinding()?.run {
            setViewModel(getMViewModel())

            aovWorkModeTitle.setTitle(getString(R.string.hs_work_mode))
            aovWorkModeTitle.setTitleBackground(R.color.transparent)
            aovWorkModeTitle.setStatus(R.color.color_transparent, false)
            aovWorkModeTitle.setLeftButtonOnClickListener {
                requireActivity().finish()
            }

            // The third mode row is relabelled for AOV or AoR devices, and only AOV devices show
            // the extra smart mode description.
            getMViewModel().mHsDevice?.run {
                if (isAov()){
                    aovWorkMode3Tv.text = getString(R.string.hs_aov_mode)
                    modeSmartAovTitle.text = getString(R.string.hs_aov_mode)
                    aovWorkMode3Iv.setBackgroundResource(R.drawable.ic_work_mode_aov)
                    workModeSmartDesc.visibility = View.VISIBLE
                }else if (isAoR()){
                    aovWorkMode3Tv.text = getString(R.string.hs_aor_mode)
                    modeSmartAovTitle.text = getString(R.string.hs_aor_mode)
                    aovWorkMode3Iv.setBackgroundResource(R.drawable.ic_work_mode_aor)
                }
            }

            // Each checkbox passes a mode constant, not a list position; setWorkMode turns it into
            // an index.
            aovWorkMode1Cb.setOnClickListener {
                setWorkMode(WorkModeDesView.WORK_MODE_INTELLIGENCE)
            }
            aovWorkMode2Cb.setOnClickListener {
                setWorkMode(WorkModeDesView.WORK_MODE_CONSTANT_POWER)
            }
            aovWorkMode3Cb.setOnClickListener {
                setWorkMode(WorkModeDesView.WORK_MODE_FULL_TIME)
            }
            aovWorkMode4Cb.setOnClickListener {
                setWorkMode(WorkModeDesView.WORK_MODE_SAVE_ELECTRICITY)
            }
            aovWorkMode5Cb.setOnClickListener {
                setWorkMode(WorkModeDesView.WORK_MODE_HIBERNATE)
            }
            aovWorkMode3Fps.setOnClickListener {
                findNavController().navigate(R.id.action_aovSettingWorkMode_to_aovAdvancedSettings)
            }
            workModeHelp.setOnClickListener {
                val lan:String = if (MultiLanguageUtil.currentSystemLanguageIsZh()) "cn" else "en"
                // The help page's lan parameter is "cn" when the system language is Chinese and
                // "en" otherwise.
                ActivityJumpUtil.startWebActivity("https://www.vendor-help.example/common/agreement/aov-mode-help?app_id=YOUR_APP_ID&lan=$lan", getString(R.string.hs_help_and_explain))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        showCurrentWorkModeConfig()
    }

    private fun initViewModel() {
        // The observer fires after the ViewModel reports a sent config. Posting null afterwards
        // clears the value, so a later observation does not replay an old result; the null check
        // skips that cleared value.
        getMViewModel().setConfigMd.observe(this) {
            it?.let {
                //下发成功，刷新界面
                showCurrentWorkModeConfig()
                getMViewModel().setConfigMd.postValue(null)
            }
        }
    }


    private fun showCurrentWorkModeConfig() {
        getMViewModel().deviceConfig = (
            DeviceCaches.getInstance()
                .getDeviceConfigFromCache(getMViewModel().mDeviceId.toString())
        )
        LogUtils.d("设备配置" + GsonUtil.objToJson(getMViewModel().deviceConfig))
        getMViewModel().deviceConfig?.let { config ->
            config.lowPowerDevice?.let {
                //工作模式
                it.workingMode?.let { workingMode ->
                    if (workingMode.modeSupport != null) {
                        // currentMode is an index into modeSupport, and a missing value counts as
                        // index 0.
                        getMViewModel().currentModeIndex = (
                            workingMode.currentMode?.toInt()
                                ?: 0
                        )
                        supportModes = workingMode.modeSupport as MutableList<Int>
                        if (getMViewModel().currentModeIndex < supportModes.size) {
                            // The index is checked against the list size before the mode value is
                            // read: with modeSupport [0, 2, 4] and currentMode "1", mCurrentMode
                            // becomes 2; with currentMode "5", mCurrentMode keeps its earlier
                            // value.
                            getMViewModel().mCurrentMode = (
                                supportModes[getMViewModel().currentModeIndex]
                            )
                        }
                        getMViewModel().mModeSupport = supportModes.toString()
                    }
                }

                getMViewBinding()?.run {
                    val framesSupport = it.workingMode?.recordFramesSupport
                    val isSupport = it.workingMode?.recordStreamsConfig?.isSupportConfig ?: 0
                    // The frame rate row is filled only when the device lists supported frame
                    // rates and isSupportConfig is 0; a missing isSupportConfig counts as 0.
                    if (!framesSupport.isNullOrEmpty() && 0 == isSupport) {
                        aovWorkMode3FpsTv.text = getString(R.string.hs_device_frame_rate)
                        val index = it.workingMode?.recordFrames ?: 0
                        if (index < framesSupport.size) {
                            val frame = framesSupport[index]
                            val frameText =
                                if (frame == "0") getString(R.string.hs_adaptive_realtime_1_5fps) else "${frame}fps"
                            workModeFrame.text = frameText
                        }
                    }
                    setViewModel(getMViewModel())
                }
            }

        }
    }

    /**
     * An unsupported mode maps to index 0, so a tap on it switches to the first supported mode
     * unless that mode is already current.
     */
    private fun setWorkMode(mode: Int) {
        val targetIndex = getIndex(mode)
        if (targetIndex == getMViewModel().currentModeIndex) {
            return
        }

        // setWorkMode passes false here, so a direct tap never saves a "don't ask again" choice.
        onTurnOn(targetIndex, false)
    }

    /**
     * When the switch is cancelled, the tapped checkbox is unchecked again. Here mode is a row
     * position from 0 to 4 for rows 1 to 5, and any other value leaves every box as it is.
     */
    override fun cancelSwitch(mode: Int, modeDotAgain: Boolean) {
        if (modeDotAgain) {
            noAskAgain(mode)
        }
        getMViewBinding()?.run {
            when(mode){
                0 -> aovWorkMode1Cb.isChecked = false
                1 -> aovWorkMode2Cb.isChecked = false
                2 -> aovWorkMode3Cb.isChecked = false
                3 -> aovWorkMode4Cb.isChecked = false
                4 -> aovWorkMode5Cb.isChecked = false
            }
        }
    }

    /**
     * The ViewModel sends the index to the device; the screen updates only once setConfigMd
     * reports the result.
     */
    override fun onTurnOn(targetIndex: Int, modeDotAgain: Boolean) {
        if (modeDotAgain) {
            noAskAgain(targetIndex)
        }
        getMViewModel().setWorkModeIndex(targetIndex)
    }

    /**
     * Linear search of the supported modes; returns the first index whose value matches, or 0 when
     * none does.
     */
    private fun getIndex(mode: Int): Int {
        val size: Int = supportModes.size
        for (index in 0 until size) {
            if (supportModes[index] == mode) {
                return index
            }
        }
        return 0
    }

    //不再询问
    private fun noAskAgain(mode: Int) {
        // The choice is stored per mode under a key that ends with the mode number, so declining
        // one mode's prompt does not affect the others.
        SPUtils.getInstance(requireContext()).put("work_mode_prohibit_ask_$mode", true)
    }

    private fun noAsk(mode: Int): Boolean {
        return SPUtils.getInstance(requireContext())
            .getBoolean("work_mode_prohibit_ask_$mode", false)
    }
}
