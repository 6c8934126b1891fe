package com.hs.smart.bean.device.config.aov

/**
 * Battery management of a low-power camera.
 */
class BatteryManage {
    var sleepBatteryConfig: SleepBatteryConfig? = null
    // Power source: 1 mains, 2 solar, anything else battery.
    var batteryStatus: Int? = null
}
