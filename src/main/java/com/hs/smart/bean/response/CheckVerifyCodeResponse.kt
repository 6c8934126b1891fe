package com.hs.smart.bean.response

/**
 * The code issued after the e-mail verification code was accepted; it is sent along with the
 * password reset.
 */
data class CheckVerifyCodeResponse(val code: String?)
