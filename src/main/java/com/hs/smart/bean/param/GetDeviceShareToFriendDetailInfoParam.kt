/*
 * Pairs one required device id with a list of utr ids.
 */
package com.hs.smart.bean.param

data class GetDeviceShareToFriendDetailInfoParam(
    val device_id: String,
    val utr_ids: List<String>

)
