/*
 * Request body that names a cloud video by am_id, together with its device.
 */
package com.hs.smart.bean.param

data class GetCloudVideoM3U8AddressParam(
    val am_id: String,
    val device_id: String
)
