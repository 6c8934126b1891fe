package com.hs.smart.bean.response

/**
 * is_register is 1 when the account already exists.
 */
data class CheckAccountRegisterStatusResponse(val is_register: Int?)
