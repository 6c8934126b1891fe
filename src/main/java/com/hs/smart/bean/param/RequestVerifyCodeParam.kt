package com.hs.smart.bean.param

/**
 * Asks for a verification code for an account (registration or password reset).
 */
data class RequestVerifyCodeParam(
    val user_name: String,
    val is_new: Boolean
)
