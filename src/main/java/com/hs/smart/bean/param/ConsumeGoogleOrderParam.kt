/*
 * Request body that pairs a Google order id with its purchase token.
 */
package com.hs.smart.bean.param

data class ConsumeGoogleOrderParam(
    val order_id: String,
    val token: String
)
