package com.hs.smart.bean.response

/**
 * Session the reset-password code belongs to; it is kept as the temporary cookie
 * session_name=session_id and session_id is sent with the new password.
 */
data class RequestResetPwdVerifyCodeResponse(val session_name: String?, val session_id: String?)
