/*
 * Payment channels; HsPay.init builds an implementation only for WECHAT and GOOGLE.
 */
package com.xc.lvision.pay

enum class EPayType {
    WECHAT,
    ALIPAY,
    GOOGLE,
    UNKNOWN
}
