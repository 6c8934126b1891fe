package com.hs.smart.bean.param

/**
 * Adds a friend from the token of a scanned friend QR code.
 */
data class HsAddFriendByTokenParam(
    val token: String
)
