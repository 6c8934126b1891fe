/*
 * A single flag reporting whether a payment succeeded.
 */
package com.hs.smart.bean.cloud

class HsWeChatPayResult(
        val is_pay_success: Boolean
)
