package com.hs.smart.bean.cloud

/**
 * Outcome of saving which devices a cloud order covers; msg explains a failure.
 */
class HsCloudConfigResult(
    val success: Boolean,
    val msg: String
)
