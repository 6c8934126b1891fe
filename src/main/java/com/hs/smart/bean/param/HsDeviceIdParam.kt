/*
 * Holds one non-null device id, unlike the nullable single-id parameter classes.
 */
package com.hs.smart.bean.param

data class HsDeviceIdParam(
    val device_id: String
)
