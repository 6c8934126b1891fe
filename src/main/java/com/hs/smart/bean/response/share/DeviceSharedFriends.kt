package com.hs.smart.bean.response.share

/**
 * 获取1个设备被分享给了哪些旺旺号
 * @property list List<HsFriend>?
 */
class DeviceSharedFriends {
    /**
     * Stays null until assigned; callers must handle null and empty.
     */
    var list: MutableList<HsFriend>? = null
}
