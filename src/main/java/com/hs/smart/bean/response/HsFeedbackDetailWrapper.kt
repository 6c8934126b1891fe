/*
 * Wraps a single nullable feedback detail under the field feedback.
 */
package com.hs.smart.bean.response

data class HsFeedbackDetailWrapper(val feedback: HsFeedbackDetail?)
