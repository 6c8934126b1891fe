package com.hs.smart.bean.param

/**
 * Registers an account with the code sent to it and the user's country.
 */
data class HsRegisterParam(
    val user_name: String,
    val password: String,
    val captcha: String,
    val country: String
)
