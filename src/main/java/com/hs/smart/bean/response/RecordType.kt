package com.hs.smart.bean.response

/**
 * A record / event type offered in a filter: its label and the value sent to the device or
 * server. Equal label and value mean the same type.
 */
data class RecordType(val des: String, val typeValue: Int)
