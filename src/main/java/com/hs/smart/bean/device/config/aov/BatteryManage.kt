package com.hs.smart.bean.device.config.aov

/**
 * Battery management of a low-power camera.
 */
class BatteryManage {
    var sleepBatteryConfig: SleepBatteryConfig? = null
}
