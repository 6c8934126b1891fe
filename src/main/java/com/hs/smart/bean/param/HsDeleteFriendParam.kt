package com.hs.smart.bean.param

/**
 * Deletes a friend by the friend relation id.
 */
data class HsDeleteFriendParam(
    val uf_id: String
)
