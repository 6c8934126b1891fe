package com.hs.smart.bean.param

/**
 * Asks for the m3u8 address of the cloud record at a slot time; record_type is left out when null.
 */
data class QueryCloudVideoM3U8AddressParam(
    val iot_id: String,
    val real_slot_time: Int,
    val record_type: Int?
)
