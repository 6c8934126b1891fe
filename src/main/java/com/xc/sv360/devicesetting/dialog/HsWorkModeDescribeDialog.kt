/*
 * Shows a full-screen, transparent-backed sheet that describes one work mode and asks whether to
 * switch to it. The caller sets the mode and device with setWorkMode and setDevice before showing;
 * onCreateView reads them once to fill the name, description and icon and to configure
 * WorkModeDesView. Each of the three buttons reports the mode and the modeDotAgain checkbox state
 * to the listener, then dismisses.
 */
package com.xc.sv360.devicesetting.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.hs.smart.bean.LongSeDevice
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.DialogWorkModeDescribeBinding
import com.xc.sv360.devicesetting.view.OnSwitchListener
import com.xc.sv360.devicesetting.view.WorkModeDesView

/**
 * With no listener, as with the no-argument construction the default parameter allows, every
 * button only dismisses.
 */
class HsWorkModeDescribeDialog(val listener: OnSwitchListener? = null): DialogFragment() {
    /**
     * Defaults to 0; if mMode matches none of the five WORK_MODE constants, the when below sets no
     * name, text or icon and the layout defaults remain.
     */
    private var mMode = 0
    private var mDevice: LongSeDevice? = null
    
    /**
     * Must be called before the view is created for the texts to match; the buttons read mMode at
     * click time, so a later call changes what they report but not what is shown.
     */
    fun setWorkMode(mode:Int) {
        mMode = mode
    }

    fun setDevice(device: LongSeDevice?) {
        mDevice = device
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog has lost its listener,
        // mode and device, so it closes instead of showing a description nobody answers.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                // dimAmount runs from 0, no dimming, to 1, fully dark; 0.55 darkens the screen
                // behind about halfway.
                layoutParams.dimAmount = 0.55f
                // The window covers the whole screen with a transparent background, so the
                // inflated layout alone decides what is drawn.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogWorkModeDescribeBinding.inflate(inflater, container, false)
        // The checkbox starts unchecked each time the view is created, so it reports false until
        // the user checks it.
        binding.modeDotAgain.isChecked = false
        binding.modeDescribeView.setWorkMode(mMode)
        // A null device counts as not AOV.
        binding.modeDescribeView.setIsAov(mDevice?.isAov() == true)
        // Close and cancel both report cancelSwitch with the same arguments, so the listener
        // cannot tell them apart; only modeTurnOn reports onTurnOn.
        binding.modeClose.setOnClickListener {
            listener?.cancelSwitch(mMode, binding.modeDotAgain.isChecked)
            dismiss()
        }
        binding.modeCancel.setOnClickListener {
            listener?.cancelSwitch(mMode, binding.modeDotAgain.isChecked)
            dismiss()
        }
        binding.modeTurnOn.setOnClickListener {
            listener?.onTurnOn(mMode, binding.modeDotAgain.isChecked)
            dismiss()
        }
        when (mMode) {
            WorkModeDesView.WORK_MODE_INTELLIGENCE -> {
                //Smart mode
                binding.modeName.text = getString(R.string.hs_smart_mode)
                binding.modeDescribeTv.text = getString(R.string.hs_smart_mode_switch_desc)
                binding.modeIcon.setBackgroundResource(R.drawable.ic_work_mode_intelligence)
            }
            WorkModeDesView.WORK_MODE_CONSTANT_POWER -> {
                //Constant power supply mode
                binding.modeName.text = getString(R.string.hs_constant_power_mode)
                binding.modeDescribeTv.text = getString(R.string.hs_constant_power_switch_desc)
                binding.modeIcon.setBackgroundResource(R.drawable.ic_work_mode_constant)
            }
            WorkModeDesView.WORK_MODE_FULL_TIME -> {
                //All day long
                if (mDevice?.isAov() == true) {
                    binding.modeName.text = getString(R.string.hs_aov_mode)
                    binding.modeDescribeTv.text = getString(R.string.hs_always_on_switch_desc)
                    binding.modeIcon.setBackgroundResource(R.drawable.ic_work_mode_24h)
                } else {
                    binding.modeName.text = getString(R.string.hs_always_on_recording)
                    binding.modeDescribeTv.text = getString(R.string.hs_always_on_switch_desc)
                    binding.modeIcon.setBackgroundResource(R.drawable.ic_work_mode_24h)
                }
            }
            WorkModeDesView.WORK_MODE_SAVE_ELECTRICITY -> {
                //Power saving mode
                binding.modeName.text = getString(R.string.hs_power_saving_mode)
                binding.modeDescribeTv.text = getString(R.string.hs_power_saving_switch_desc)
                binding.modeIcon.setBackgroundResource(R.drawable.ic_work_mode_saving)
            }
            WorkModeDesView.WORK_MODE_HIBERNATE -> {
                //Sleep mode
                binding.modeName.text = getString(R.string.hs_sleep_mode)
                binding.modeDescribeTv.text = getString(R.string.hs_timed_sleep_switch_desc)
                binding.modeIcon.setBackgroundResource(R.drawable.ic_work_mode_sleep)
            }
        }
        return binding.root
    }
    
}
