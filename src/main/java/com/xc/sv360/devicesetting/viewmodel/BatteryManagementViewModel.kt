/*
 * Sets the sleep battery level index. It writes the index into the local deviceConfig, then
 * commits a new HsDeviceConfig that holds only cameraSettings.batteryManage.sleepBatteryConfig
 * with that index.
 */
package com.xc.sv360.devicesetting.viewmodel

import androidx.databinding.Bindable
import com.hs.smart.bean.device.config.CameraSettings
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.aov.BatteryManage
import com.hs.smart.bean.device.config.aov.SleepBatteryConfig

class BatteryManagementViewModel : BaseSetConfigViewModel() {

    @get:Bindable
    var supportConfig: Boolean = false

    /**
     *  @param index 电量等级索引
     */
    fun setBatteryLevelIndex(index: Int) {
        // If any nested level is null, the local copy stays unchanged, but the request is still
        // sent while deviceConfig itself is non-null.
        deviceConfig?.apply {
            cameraSettings?.batteryManage?.sleepBatteryConfig?.apply {
                sleepBatteryLevelIndex = index
            }
        }

        // For index 2, the request holds nested objects whose only set value is
        // sleepBatteryLevelIndex = 2.
        val config = HsDeviceConfig()
        val batteryManage = BatteryManage()
        val sleepBatteryConfig = SleepBatteryConfig()
        val cameraSettings = CameraSettings()
        sleepBatteryConfig.sleepBatteryLevelIndex = index
        batteryManage.sleepBatteryConfig = sleepBatteryConfig
        cameraSettings.batteryManage = batteryManage
        config.cameraSettings = cameraSettings

        commitConfig(config)
    }

}
