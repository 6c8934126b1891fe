package com.hs.smart.bean.param

/**
 * Checks the code sent to the mail address given for a device's alarm mails.
 */
data class CheckEmailCodeParam(
    val code: String
)
