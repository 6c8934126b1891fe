package com.hs.smart.bean.param

/**
 * Asks for the cloud service orders of a device by commodity type.
 */
data class LongSeCloudPackageParam(
    val iot_id: String,
    val commodity_type: Int
)
