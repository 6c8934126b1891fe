package com.hs.smart.bean.param

/**
 * Invites a not yet registered account (mail address or phone number, by type) to register.
 */
data class InviteRegisterParam(
    val type: Int,
    val account: String
)
