/*
 * Holds a cloud-service record's configured and cancelled device lists and answers lookups against
 * the configured list only. An entry matches only when both device id and channel are equal; the
 * lifecycle lookups return that entry's life_cycle as text, or "0" when nothing matches or the
 * list is null.
 */
package com.hs.smart.bean.cloud

import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils

/**
 * 云服务配置参数
 *
 */
class HsCloudConfigParam(
    val cso_id: String?,
    /**
     * 配置云服务的设备列表
     */
    val set_device_list: MutableList<HsCloudConfigDevice>?,
    /**
     * 未配置云服务的设备列表
     */
    var cancel_device_list: MutableList<HsCloudConfigDevice>?
) {
    /**
     * IPC（独立定义子设备）是否配置了云服务
     */
    fun isConfig(ipcDevice: LongSeDevice): Boolean {
        if (set_device_list.isNullOrEmpty()) {
            return false
        }

        for (cloudConfigDevice in set_device_list) {
            if (ipcDevice.deviceId == cloudConfigDevice.device_id) {
                if (ipcDevice.channelNo == cloudConfigDevice.channel) {
                    LogUtils.d("${ipcDevice.deviceNickName}(${ipcDevice.uniqueId})：已配置了云服务")
                    return true
                }
            }
        }
        LogUtils.d("${ipcDevice.deviceNickName}(${ipcDevice.uniqueId})：未配置云服务")
        return false
    }

    fun isConfig(deviceId: String, channel: Int): Boolean {
        if (set_device_list.isNullOrEmpty()) {
            return false
        }

        for (cloudConfigDevice in set_device_list) {
            // A stored null channel never equals the non-null channel argument, so such entries
            // are never matched here.
            if (cloudConfigDevice.device_id == deviceId && cloudConfigDevice.channel == channel) {
                return true
            }
        }
        return false
    }

    fun getLifeCycle(deviceId: String, channel: Int): String {
        // Entries are scanned in list order, so with duplicate id-and-channel entries the first
        // one's life_cycle is returned.
        set_device_list?.forEach {
            if (it.device_id == deviceId) {
                if (it.channel == channel) {
                    return it.life_cycle.toString()
                }
            }
        }
        return "0"
    }

    fun getLifeCycle(device: LongSeDevice?): String {
        set_device_list?.forEach {
            // A null device gives a null id, which never equals the non-null device_id, so the
            // result is "0"; past this check device is non-null.
            if (it.device_id == device?.deviceId) {
                if (it.channel == device.channel) {
                    return it.life_cycle.toString()
                }
            }
        }
        return "0"
    }
}
