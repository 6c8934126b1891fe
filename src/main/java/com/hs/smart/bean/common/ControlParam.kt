package com.hs.smart.bean.common

/**
 * The part of a device request that the device acts on: the action code, its data, and in the
 * answer the result code (0 or 1001 is success).
 */
data class ControlParam<DATA>(
    val action: Int,
    val data: DATA?,
    val code: Int? = null
)
