package com.hs.smart.bean.common

/**
 * Result of handling a scanned QR code, shown once when the pairing page comes back: code 0 is
 * success, other codes come with msg.
 */
class HsScanResult(
    val code: Int,
    val msg: String?
)
