package com.hs.smart.bean.response

/**
 * Session the register code belongs to; it is kept as the temporary cookie session_name=session_id.
 */
data class RequestRegisterVerifyCodeResponse(val session_name: String?, val session_id: String?)
