/*
 * Shows and edits one NVR channel's detection settings for the LongSeDevice in the intent, with
 * NVRChannelDetectionViewModel doing every read and write. Light and audio settings come from
 * intent extras when the caller gives them and are otherwise fetched from the device. The
 * detection config is always requested remotely. Area, sound-and-light and schedule edits happen
 * in child screens whose returned NVRDetectionConfig replaces the view model's copy.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.devicesetting.AlarmAreaActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.AlarmSoundActivity
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrDetectionBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig
import com.hs.smart.bean.response.nvr.NVRDetectionConfig

class NVRDetectionConfigActivity: BaseMVVMActivity<NVRChannelDetectionViewModel, ActivityNvrDetectionBinding>() {
    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.activity_nvr_detection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device extra is required: a missing or differently typed value makes this cast throw
        // before any view is set up.
        val device = intent.getSerializableExtra("intent_device_bean") as LongSeDevice
        // The light config is read as Serializable and the audio config as Parcelable, so callers
        // must put each extra with the matching type; a null means it is fetched from the device
        // below.
        val lightConfig = intent.getSerializableExtra("INTENT_NVR_LIGHT_CONFIG") as NVRChannelLightConfig?
        val audioConfig = intent.getParcelableExtra<NVRChannelAudioConfig?>("INTENT_NVR_AUDIO_CONFIG")
        mViewBinding?.apply {
            titleView.setLeftButtonOnClickListener {
                finish()
            }
            titleView.setTitle(getString(R.string.detction))
            // The device is stored on the view model before any fetch or write below is started.
            mViewModel.mDeviceBean = device
            viewModel = mViewModel
            // Either branch ends in setLightConfig, so the same fields are filled whether the
            // config came from the intent or from the device.
            if (null != lightConfig) {
                setLightConfig(lightConfig)
            } else {
                mViewModel.getNVRChannelLightConfig(this@NVRDetectionConfigActivity, device) {
                    setLightConfig(it)
                }
            }
            if (null != audioConfig) {
                setAudioConfig(audioConfig)
            } else {
                mViewModel.getAudioConfig(this@NVRDetectionConfigActivity, device) {
                    setAudioConfig(it)
                }
            }
            // isPressed is only true while the user is touching the switch, so a setChecked call
            // from code does not send a write; the light value goes in the first argument.
            lightSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    mViewModel.setChannelDetectionConfig(isChecked) {

                    }
                }
            }
            // The click handlers below read mViewModel.channelDetectionConfig when clicked, not
            // now, so they see whatever value it holds at that moment.
            mViewModel.getChannelDetectionConfigRemote(this@NVRDetectionConfigActivity)

            soundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    // Sound goes in the second argument, with null in the light position.
                    mViewModel.setChannelDetectionConfig(null, isChecked) {}
                }
            }
            // Unlike the three containers below, detection type and sensitivity open even while
            // channelDetectionConfig is null, passing that null on.
            detectionTypeContainer.setOnClickListener {
                SkipActivityManage.startNVRDetectionTypeConfigActivity(this@NVRDetectionConfigActivity, device, mViewModel.channelDetectionConfig)
            }
            detectionSensContainer.setOnClickListener {
                SkipActivityManage.startAlarmSensitivityActivity(this@NVRDetectionConfigActivity, device, mViewModel.channelDetectionConfig)
            }
            // These three screens open only once a config is present; all use request code 99, so
            // onActivityResult handles their results the same way.
            alarmAreaContainer.setOnClickListener {
                mViewModel.channelDetectionConfig?.let { config ->
                    val intent = Intent(this@NVRDetectionConfigActivity, AlarmAreaActivity::class.java)
                    intent.putExtra("intent_nvr_detection_config", mViewModel.channelDetectionConfig)
                    intent.putExtra("intent_device_bean", mViewModel.mDeviceBean)
                    startActivityForResult(intent, 99)
                }
            }
            soundAndLightLl.setOnClickListener {
                mViewModel.channelDetectionConfig?.let { config ->
                    val intent = Intent(this@NVRDetectionConfigActivity, AlarmSoundActivity::class.java)
                    intent.putExtra("intent_nvr_detection_config", mViewModel.channelDetectionConfig)
                    intent.putExtra("intent_device_bean", mViewModel.mDeviceBean)
                    startActivityForResult(intent, 99)
                }
            }
            alarmDetectionTimeContainer.setOnClickListener {
                mViewModel.channelDetectionConfig?.let { config ->
                    val intent = Intent(this@NVRDetectionConfigActivity, NVRChannelDetectionPlanActivity::class.java)
                    intent.putExtra("intent_nvr_detection_config", mViewModel.channelDetectionConfig)
                    intent.putExtra("intent_device_bean", mViewModel.mDeviceBean)
                    startActivityForResult(intent, 99)
                }
            }
            soundSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // The volume is sent once when the finger lifts, not on every progress step, so a
                // drag makes one request; a null SeekBar sends 0.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    mViewModel.setAlarmVolume(seekBar?.progress ?: 0)
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model's config is replaced only by an NVRDetectionConfig; a cancelled screen or
        // missing extra leaves the current one in place.
        if (requestCode == 99 && resultCode == RESULT_OK && null != data) {
            val config = data.getSerializableExtra("intent_nvr_detection_config")
            if (config is NVRDetectionConfig) {
                mViewModel.channelDetectionConfig = config
            }
        }
    }
}
