package com.hs.smart.bean.cloud

import com.google.gson.annotations.SerializedName

/**
 * Asks for a cloud package (or the pay methods) for a device channel. cspId may be null.
 */
class HsCloudGetPackageParam(
    @SerializedName("csp_id")
    val cspId: Int?,
    @SerializedName("device_id")
    val deviceId: String?,
    val channel: Int?
)
