package com.hs.smart.bean.response.nvr

/**
 * The httpSDKParam block of a device reply: the path that was called and its answer.
 */
data class NVRHttpSdkParam<T>(
    val url: String?,
    val data: T?
)
