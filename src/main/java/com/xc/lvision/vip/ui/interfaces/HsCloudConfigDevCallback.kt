package com.xc.lvision.vip.ui.interfaces

import com.hs.smart.bean.LongSeDevice

/**
 * Tracks channels picked for a cloud configuration. canAddMore tells whether the total allows
 * another addConfig.
 */
interface HsCloudConfigDevCallback {
    /**
     * 通知总数目选中+1
     * @param device 通道对象，
     * @param isIpc 是否通道
     */
    fun addConfig(device: LongSeDevice, isIpc: Boolean)

    /**
     * 总数是否可以继续选中
     */
    fun canAddMore() : Boolean

    /**
     * 通知总数目取消+1
     * @param device 通道对象，
     * @param isIpc 是否通道
     */
    fun removeConfig(device: LongSeDevice, isIpc: Boolean, isHistory: Boolean)

    /**
     * 重置当前设备的录像天数
     */
    fun setConfigDays(device: LongSeDevice, days: String, isIpc: Boolean)

    /**
     * 通道配置通知
     */
    fun onConfigCheck(configCheck: HsCloudConfigListener, changeDay: Boolean)

}
