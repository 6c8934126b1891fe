package com.hs.smart.bean.param

/**
 * Account login, with this phone's id.
 */
data class LongSeLoginParam(
    val user_name: String,
    val password: String?, // null when the stored user kept no password (its re-login then fails)
    val uuid: String
)
