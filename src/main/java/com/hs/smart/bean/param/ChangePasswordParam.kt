package com.hs.smart.bean.param

/**
 * Sets a new account password, authorised by the code from the old-password check.
 */
data class ChangePasswordParam(
    val code: Int,
    val pwd: String
)
