package com.hs.smart.bean.response

/**
 * One entry of the submitted-feedback list (HsFeedbackListItemWrapper). No caller reads a field of it.
 */
class HsFeedbackListItem
