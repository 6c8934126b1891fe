package com.hs.smart.bean.response.nvr

/**
 * The answer of a device HTTP-SDK command: code 0 is success, data the payload.
 */
data class NVRHttpSDKParamData<T>(
    val code: Int?,
    val data: T?
)
