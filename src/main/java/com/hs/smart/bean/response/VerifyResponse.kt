/*
 * Verification result carrying two integers, is_default_pwd and code.
 */
package com.hs.smart.bean.response

data class VerifyResponse(val is_default_pwd: Int, val code: Int)
