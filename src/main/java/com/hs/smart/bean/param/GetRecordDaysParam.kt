/*
 * Holds record-day query values; channels defaults to null, so callers using named arguments may
 * leave it out.
 */
package com.hs.smart.bean.param

data class GetRecordDaysParam(
    val device_id: String,
    val channels: List<Int>? = null,
    val search_time: Int, //日期
    val time_zone_offset: Int, //时区偏移
    val is_alarm_message: Int, //是否查看报警录像
    val type: Int, //重要录像igthlight
)
