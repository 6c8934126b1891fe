/*
 * Holds low-power mode settings: the chosen level, the values it may take, and a private support
 * flag.
 */
package com.hs.smart.bean.device.config.aov

/**
 *  低功耗设置
 */
class SleepBatteryConfig {

    /**
     *  低功耗模式修改等级(0:省电优先,1:监控优先)
     */
    var sleepBatteryLevelIndex: Int? = null


    /**
     *  低功耗模式修改等级取值(0:省电优先,1:监控优先)
     */
    var supportSleepBatterySelect: MutableList<Int>? = null

    /**
     *  isSupportSleepBatteryConfig    是否支持低功耗  0 不支持1支持
     */
    private var isSupportSleepBatteryConfig: Int? = null



    /**
     * Returns true only when the flag equals 1, so null or 0 yields false.
     */
    fun supportSleepBatteryConfig(): Boolean {
        return isSupportSleepBatteryConfig == 1
    }


}
