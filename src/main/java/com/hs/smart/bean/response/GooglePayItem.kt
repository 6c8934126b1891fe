package com.hs.smart.bean.response

/**
 * Pay request handed to the pay business as JSON: the product (Google Play product id, or the
 * commodity id when PayPal is used) and the device it is bought for.
 */
data class GooglePayItem(val googlePlayProductId: String, val iotId: String)
