/*
 * A redeem outcome with a success flag, error text and an optional order id.
 */
package com.hs.smart.bean.cloud

class HsRedeemResult(

        val success : Boolean,

        val error : String,

        val orderId : String?
)
