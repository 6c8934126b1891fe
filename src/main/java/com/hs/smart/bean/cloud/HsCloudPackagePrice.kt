package com.hs.smart.bean.cloud

/**
 * Price of a cloud package as text: currency "1" is US dollars, anything else yuan.
 */
class HsCloudPackagePrice(
    val currency: String,
    val discount_price: String,
    val original_price: String
) {
    /**
     * True when the price paid is below the original price. Prices that are not numbers count as
     * no discount.
     */
    fun is_discount(): Boolean {
        val discount = discount_price.toFloatOrNull() ?: return false
        val original = original_price.toFloatOrNull() ?: return false
        return discount < original
    }
}
