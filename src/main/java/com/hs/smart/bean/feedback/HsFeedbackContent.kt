package com.hs.smart.bean.feedback

/**
 * The content part of a feedback order. No field of it is read by the app.
 */
class HsFeedbackContent
