/*
 * Request body naming the device whose channel list is wanted.
 */
package com.hs.smart.bean

data class GetChannelListParam(
    val device_id:String?
)
