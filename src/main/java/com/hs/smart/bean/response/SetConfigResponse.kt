/*
 * Result of a config change: a success flag, a message, optional committed data, and onOff, which
 * defaults to false.
 */
package com.hs.smart.bean.response

class SetConfigResponse(val success: Boolean, val msg: String, val commitData: Any? = null, val onOff: Boolean? = false)
