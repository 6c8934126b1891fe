/*
 * Holds the order id of a purchase made through Google Play.
 */
package com.hs.smart.bean

data class GoogleOrder(
    val order_id: String
)
