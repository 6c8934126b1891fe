package com.xc.lvision.pay

/**
 * HsWechatPay never reports PAY_START. WeChat result codes map only to the other three.
 */
enum class HsPayStatus {
    PAY_START, //支付开始
    PAY_FAILED, //支付失败
    PAY_SUCCESS, //支付成功
    PAY_CANCEL //取消支付
}
