package com.hs.smart.bean.device.config.aov

/**
 * Settings of a low-power (AOV) device: its working mode and its timed sleep.
 */
class LowPowerDevice {
    var workingMode: WorkingMode? = null
    var scheduledSleep: ScheduledSleep? = null
}
