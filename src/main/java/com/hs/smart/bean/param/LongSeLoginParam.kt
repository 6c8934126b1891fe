package com.hs.smart.bean.param

/**
 * Account login, with this phone's id.
 */
data class LongSeLoginParam(
    val user_name: String,
    val password: String,
    val uuid: String
)
