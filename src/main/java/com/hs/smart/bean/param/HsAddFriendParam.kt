package com.hs.smart.bean.param

/**
 * Adds a friend by account (mail address or phone number).
 */
data class HsAddFriendParam(
    val account: String
)
