package com.xc.sv360.devicesetting.camerasetting

import android.widget.SeekBar
import com.xc.sv360.devicesetting.databinding.FragmentSmartHubVolumeSettingBinding

/**
 * Follows the speaker volume slider of the smart hub volume page: the percentage label moves with
 * the thumb, and the volume is sent to the hub once the user lets go.
 */
class HsSmartHubVolumeSettingSeekBarListener(
    private val binding: FragmentSmartHubVolumeSettingBinding,
    private val fragment: HsSmartHubVolumeSettingFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.speakerVolumeTxt.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        fragment.mViewModel.modifySmartHubVolume(seekBar.progress)
    }
}
