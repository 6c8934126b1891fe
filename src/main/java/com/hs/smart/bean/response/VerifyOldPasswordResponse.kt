package com.hs.smart.bean.response

/**
 * The code issued once the old password was accepted; changePassword sends it back.
 */
data class VerifyOldPasswordResponse(val code: Int)
