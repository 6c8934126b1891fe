/*
 * Changes the anti-flicker camera settings. Each setter first writes its value into the matching
 * nested field of the local deviceConfig. It then builds a fresh HsDeviceConfig containing only
 * that value along the cameraSettings.antiFlickerConfig path and passes it to commitConfig.
 * Results come back through setConfigMd.
 */
package com.xc.sv360.devicesetting.viewmodel

import com.hs.smart.bean.device.config.CameraSettings
import com.hs.smart.bean.device.config.HsDeviceConfig

class FlickerViewModel : BaseSetConfigViewModel() {

    fun setPowerHz(power: Int) {
        // This local edit is skipped when cameraSettings or antiFlickerConfig is null; the partial
        // request is still built and committed.
        deviceConfig?.apply {
            cameraSettings?.antiFlickerConfig?.apply {
                powerFrequency = power
            }
        }

        val config = HsDeviceConfig()
        val cameraSettings = CameraSettings()
        // Only powerFrequency is set on these new objects, so it is the only anti-flicker value in
        // the request.
        val antiFlickerConfig = CameraSettings.AntiFlickerConfig()

        antiFlickerConfig.powerFrequency = power
        cameraSettings.antiFlickerConfig = antiFlickerConfig
        config.cameraSettings = cameraSettings

        commitConfig(config)
    }

    fun setFlickerOnOff(on: Boolean) {
        deviceConfig?.apply {
            cameraSettings?.antiFlickerConfig?.antiFlicker?.apply {
                // The device stores the switch as an Int: on gives 1, off gives 0.
                antiFlickerEnable = if (on) 1 else 0
            }
        }

        val config = HsDeviceConfig()
        val cameraSettings = CameraSettings()
        val antiFlickerConfig = CameraSettings.AntiFlickerConfig()
        // antiFlicker is nested one level deeper than powerFrequency, so one more object is needed
        // on the path.
        val antiFlicker = CameraSettings.AntiFlicker()

        antiFlicker.antiFlickerEnable = if (on) 1 else 0
        antiFlickerConfig.antiFlicker = antiFlicker
        cameraSettings.antiFlickerConfig = antiFlickerConfig
        config.cameraSettings = cameraSettings

        commitConfig(config)
    }

    fun setFlickerLevel(level: Int) {
        deviceConfig?.apply {
            cameraSettings?.antiFlickerConfig?.antiFlicker?.apply {
                antiFlickerLevel = level
            }
        }

        val config = HsDeviceConfig()
        val cameraSettings = CameraSettings()
        val antiFlickerConfig = CameraSettings.AntiFlickerConfig()
        val antiFlicker = CameraSettings.AntiFlicker()
        // The level is passed through unchecked; for level 3, the request holds only
        // antiFlickerLevel = 3.
        antiFlicker.antiFlickerLevel = level
        antiFlickerConfig.antiFlicker = antiFlicker
        cameraSettings.antiFlickerConfig = antiFlickerConfig
        config.cameraSettings = cameraSettings

        commitConfig(config)
    }
}
