package com.hs.smart.bean

/**
 * WeChat pay result code: 0 paid, -1 error, -2 cancelled by the user.
 */
class WechatPayEvent(val code: Int)
