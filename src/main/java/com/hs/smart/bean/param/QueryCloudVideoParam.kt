package com.hs.smart.bean.param

/**
 * Asks for the cloud records of a device between two times (seconds).
 */
data class QueryCloudVideoParam(
    val iot_id: String,
    val begin_time: Int,
    val end_time: Int
)
