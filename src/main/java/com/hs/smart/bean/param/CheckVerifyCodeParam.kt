package com.hs.smart.bean.param

/**
 * Checks the reset-password code sent to an account.
 */
data class CheckVerifyCodeParam(
    val user_name: String,
    val code: String
)
