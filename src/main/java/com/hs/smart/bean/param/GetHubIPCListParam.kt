package com.hs.smart.bean.param

/**
 * 获取HUB下IPC设备列表
 */
data class GetHubIPCListParam(
    val device_ids: List<String>
)
