/*
 * Holds one device preset position as read-only fields, each of which may be null.
 */
package com.hs.smart.bean.response

class WatchPosition(
    val dp_id: String?,
    val device_id: String?,
    val preset_no: Int?,
    val name: String?,
    val url: String?,
    val update_time: Long?,
    val msg: String?
)
