package com.hs.smart.bean.response.share

/**
 * 设备分享历史的bean信息
 */
data class HsDeviceShareToFriendDetailInfo(
    val share_list: List<HsDeviceShareInfo>?
)
