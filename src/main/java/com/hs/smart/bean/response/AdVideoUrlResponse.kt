package com.hs.smart.bean.response

/**
 * Address of the advertising video shown on the main screen; url is null when the server sends none.
 */
data class AdVideoUrlResponse(val url: String?)
