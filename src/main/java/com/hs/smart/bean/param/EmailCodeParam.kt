package com.hs.smart.bean.param

/**
 * Sends a verification code to the mail address given for a device's alarm mails.
 */
data class EmailCodeParam(
    val mail: String
)
