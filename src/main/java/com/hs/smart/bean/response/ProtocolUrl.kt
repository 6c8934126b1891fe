package com.hs.smart.bean.response

/**
 * Address of the cloud service agreement page.
 */
data class ProtocolUrl(val url: String?)
