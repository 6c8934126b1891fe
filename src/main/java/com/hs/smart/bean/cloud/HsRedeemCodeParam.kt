package com.hs.smart.bean.cloud

/**
 * Redeems a cloud service code.
 */
class HsRedeemCodeParam(
    val code: String
)
