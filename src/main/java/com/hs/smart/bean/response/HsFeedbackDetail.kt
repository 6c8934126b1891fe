package com.hs.smart.bean.response

/**
 * Detail of one feedback entry. No caller reads a field of it.
 */
class HsFeedbackDetail
