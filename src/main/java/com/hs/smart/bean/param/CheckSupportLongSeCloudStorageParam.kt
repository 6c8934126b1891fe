package com.hs.smart.bean.param

/**
 * Asks whether a device can use the own cloud storage.
 */
data class CheckSupportLongSeCloudStorageParam(
    val iot_id: String
)
