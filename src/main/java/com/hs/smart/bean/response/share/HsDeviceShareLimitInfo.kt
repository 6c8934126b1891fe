package com.hs.smart.bean.response.share

/**
 * 设备可分享限制bean
 */
data class HsDeviceShareLimitInfo(
    val max_share_num: Int,    //当前允许分享给朋友的设备上限数量
    var share_num: Int        //当前已给朋友分享的次数
)
