package com.hs.smart.bean.response

/**
 * Reply of the send-code requests. Callers only read the response code and message.
 */
class LongSeCookieBean
