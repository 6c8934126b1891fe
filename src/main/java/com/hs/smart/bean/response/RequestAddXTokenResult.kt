package com.hs.smart.bean.response

/**
 * Reply of get-vicoo-tech-login-token. No caller reads a field of it.
 */
class RequestAddXTokenResult
