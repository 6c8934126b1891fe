package com.hs.http

/**
 * Envelope of every cloud API answer: {"code": 0, "msg": "...", "data": {...}}.
 * Code 0 is success; any other code comes with a message for the user.
 */
class BVHttpResponse<out T>(
    val code: Int,
    var msg: String,
    val data: T?
) {
    fun success(): Boolean {
        return code == 0
    }
}
