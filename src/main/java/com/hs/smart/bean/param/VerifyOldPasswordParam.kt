package com.hs.smart.bean.param

/**
 * Checks the account's current password before it may be changed.
 */
data class VerifyOldPasswordParam(
    val password: String
)
