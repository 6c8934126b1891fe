package com.hs.smart.bean.param

/**
 * 分享设备给好友的数据
 */
data class HsDeviceIdListParam(
    val device_ids: List<String>,
)
