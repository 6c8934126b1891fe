package com.hs.smart.bean.param

/**
 * Asks whether an account is registered; type tells whether it is a mail address or a phone
 * number.
 */
data class CheckAccountRegisterStatusParam(
    val account: String,
    val type: Int
)
