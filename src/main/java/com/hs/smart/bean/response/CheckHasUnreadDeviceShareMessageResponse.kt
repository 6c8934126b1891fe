/*
 * Response with a nullable Int have_message, so readers must handle null.
 */
package com.hs.smart.bean.response

data class CheckHasUnreadDeviceShareMessageResponse(val have_message: Int?)
