/*
 * Holds one nullable device id, with data-class equality and copy.
 */
package com.hs.smart.bean.param

data class GetDeviceSharedFriendsParam(
    val device_id: String?
)
