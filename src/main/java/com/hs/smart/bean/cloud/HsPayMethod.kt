/*
 * Wraps a single payment type string.
 */
package com.hs.smart.bean.cloud

class HsPayMethod(
        val pay_type: String
)
