/*
 * Wraps a nullable list of DeviceUpgradeInfo; the val starts as null.
 */
package com.hs.smart.bean.response

class ChannelUpgradeInfoList {

    val channelUpgradeInfoList: List<DeviceUpgradeInfo>? = null
}
