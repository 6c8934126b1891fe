/*
 * Paged cloud video query for one device from begin_time, with optional type and channel filters.
 */
package com.hs.smart.bean.param

data class GetCloudVideoListParam(
    // 每页显示条数
    val page_count: Int,
    // 当前页码，
    val page: Int,
    // 默认0，2按照活动分类
    val type: Int ?= null,
    val device_id: String?,
    // 必须是昨天或者之前的 00:00
    val begin_time: Int,
    // 通道列表
    val channels: List<Int>? = null
)
