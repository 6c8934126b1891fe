/*
 * A result wrapper with a success flag, an optional payment order and a non-null message.
 */
package com.hs.smart.bean.cloud

class HsGetWeChatOrderResult(
    val success: Boolean,
    val order: WechatPayOrder?,
    val msg: String
)
