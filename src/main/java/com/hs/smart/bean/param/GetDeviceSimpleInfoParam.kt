package com.hs.smart.bean.param

/**
 * Asks for the basic information of a device before pairing; check_type tells how the id was
 * obtained.
 */
data class GetDeviceSimpleInfoParam(
    val check_type: Int,
    val device_id: String
)
