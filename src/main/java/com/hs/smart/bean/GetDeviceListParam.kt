package com.hs.smart.bean

/**
 * Paging of the device list request: page number and page size.
 */
data class GetDeviceListParam(
    val page: Int,
    val size: Int
)
