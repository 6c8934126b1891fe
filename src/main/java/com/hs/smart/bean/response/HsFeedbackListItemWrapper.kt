/*
 * Wraps a nullable list of feedback list items under the field list.
 */
package com.hs.smart.bean.response

data class HsFeedbackListItemWrapper(val list: List<HsFeedbackListItem>?)
