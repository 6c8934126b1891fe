/*
 * Response holding a single nullable Int, notify, which defaults to null.
 */
package com.hs.smart.bean.response

data class FeedbackUnReadResponse(
    val notify: Int? = null
)
