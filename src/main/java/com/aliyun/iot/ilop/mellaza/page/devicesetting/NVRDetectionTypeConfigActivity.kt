/*
 * Lets the user choose which detection types an NVR channel reports, starting from a device and an
 * optional current config passed in the intent. onCreate loads both into the view model before
 * binding it, so the layout reads the loaded config. Save reads the checkboxes into
 * setChannelDetectionConfig. Its trailing lambda sends the updated config back to the caller under
 * the same extra key it was read from, then closes the screen.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.content.Intent
import android.os.Bundle
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDetectionTypeConfigBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRDetectionConfig

class NVRDetectionTypeConfigActivity :
    BaseMVVMActivity<NVRChannelDetectionViewModel, ActivityDetectionTypeConfigBinding>() {
    override fun getLayoutId(): Int {
        // The layout comes from the com.xc.lvision resources, while the title strings below come
        // from com.hs.http.R.
        return com.xc.lvision.R.layout.activity_detection_type_config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = intent.getSerializableExtra("intent_device_bean")
        // The device extra must be present and be a LongSeDevice, because it is cast with no null
        // branch.
        mViewModel.mDeviceBean = device as LongSeDevice
        val detectionConfig = intent.getSerializableExtra("intent_nvr_detection_config")
        // The config extra is optional; without it, channelDetectionConfig keeps the view model's
        // own starting value.
        detectionConfig?.let {
            mViewModel.channelDetectionConfig = it as NVRDetectionConfig
        }

        mViewBinding?.viewModel = mViewModel

        mTitleView?.apply {

            setLeftButtonOnClickListener {
                finish()
            }
            setTitle(getString(R.string.detection_type))
            setTitleRightText(getString(R.string.save))
            setRightTextColor(com.xc.lvision.R.color.app_main_color)
            setRightTextSize(14)
            setRightTextOnClickListener {
                mViewBinding?.apply {
                    mViewModel.setChannelDetectionConfig(
                        motionEnable = checkboxMotion.isChecked,
                        humanEnable = checkboxHumman.isChecked,
                        vehicleEnable = checkboxCar.isChecked,
                        petEnable = if (mViewModel.channelDetectionConfig?.supportPetDetection() == true) {
                            checkboxPet.isChecked
                        } else null
                    ) {
                        // Returns the view model's config object, which the caller reads back
                        // under the key this activity received it with.
                        setResult(
                            RESULT_OK,
                            Intent().putExtra(
                                "intent_nvr_detection_config",
                                mViewModel.channelDetectionConfig
                            )
                        )
                        finish()
                    }

                }
            }
        }


    }
}
