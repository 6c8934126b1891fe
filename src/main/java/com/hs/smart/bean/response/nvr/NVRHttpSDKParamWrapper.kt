/*
 * Wraps an optional NVRHttpSdkParam that carries a payload of generic type T.
 */
package com.hs.smart.bean.response.nvr

data class NVRHttpSDKParamWrapper<T>(
    val httpSDKParam: NVRHttpSdkParam<T>?
)
