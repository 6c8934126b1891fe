package com.hs.smart.bean

/**
 * WeChat login authorisation result: errCode 0 on success, code is the authorisation code
 * (empty when the user cancelled).
 */
class WechatAuthEvent(val errCode: Int, val code: String)
