package com.hs.smart.bean.param

/**
 * Sets the nick name shown for a friend.
 */
data class HsSetFriendNickNameParam(
    val uf_id: String,
    val nick_name: String
)
