package com.hs.smart.bean.param

/**
 * Logs out this phone (by its id) from the account.
 */
data class LogoutParam(
    val uuid: String
)
