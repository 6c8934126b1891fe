package com.hs.smart.bean.param

/**
 * Sets a new password after the reset code was checked.
 */
data class ResetPasswordParam(
    val user_name: String,
    val password: String,
    val confirm_password: String,
    val session_id: String,
    val code: String
)
