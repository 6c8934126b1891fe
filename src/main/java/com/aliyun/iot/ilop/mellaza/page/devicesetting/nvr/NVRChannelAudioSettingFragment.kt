/*
 * Shows and edits one NVR channel's audio settings: the mic switch, the speaker volume and whether
 * the speaker-alarm views appear. The fragment uses the same NVRChannelSettingViewModel as its
 * host activity. Values arrive through mCurrentNvrChannelAudioConfigMD and fill the controls. User
 * changes go back through setAudioConfig. initView attaches the observer first and only then calls
 * getAudioConfig, so the loaded config reaches the controls.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelStoreOwner
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRChannelSettingViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrAudioSettingBinding
import com.hs.smart.base.BaseMVVMFragment
import com.xc.lvision.R

class NVRChannelAudioSettingFragment : BaseMVVMFragment<NVRChannelSettingViewModel, FragmentNvrAudioSettingBinding>() {

    override fun createViewModel(owner: ViewModelStoreOwner): NVRChannelSettingViewModel {
        // scoped to the host activity so the ViewModel is shared with it
        return super.createViewModel(requireActivity())
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_nvr_audio_setting
    }


    override fun initView() {

        mViewBinding?.run {
            mViewModel.mCurrentNvrChannelAudioConfigMD.observe(this@NVRChannelAudioSettingFragment) {
                if (it != null) {
                    audioSwitch.isChecked = it.micEnable
                    // The max is set before the progress because SeekBar clamps progress to the
                    // current max. For example, with an old max of 10, a volume of 50 would show
                    // as 10.
                    audioSeekbar.max = it.speakerVolumeMax
                    audioSeekbar.progress = it.speakerVolume

                    // When the speaker alarm is not supported, its views are set to GONE, not
                    // hidden, so they take no space in the layout.
                    if (it.speakerAlarmIsSupport) {
                        audioCv2.visibility = View.VISIBLE
                        audioTv2.visibility = View.VISIBLE
                    } else {
                        audioCv2.visibility = View.GONE
                        audioTv2.visibility = View.GONE
                    }
                }
            }
            audioSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // The volume is sent once, when the drag ends, not on every progress step. A null
                // seekBar sends 0.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    mViewModel.setAudioConfig(volume = seekBar?.progress?: 0)
                }

            })
            audioSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    mViewModel.setAudioConfig(enable = isChecked)
                }
            }

            mViewModel.getAudioConfig()
        }

    }

}
