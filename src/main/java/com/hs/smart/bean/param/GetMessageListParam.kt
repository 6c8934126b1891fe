/*
 * Holds page size and number, a device id, a start timestamp, and type and channel filters that
 * default to null.
 */
package com.hs.smart.bean.param

data class GetMessageListParam(
    val page_count: Int,
    val page: Int,
    val type: List<Int>? = null,
    val device_id: String?,
    val begin_time: Int, //时间戳
    val channels: List<Int>? = null,
)
