package com.hs.smart.bean.param

/**
 * Sends a verification code to an account (registration or forgotten password).
 */
data class SendVerifyCodeParam(
    val user_name: String,
    val is_new: Boolean
)
