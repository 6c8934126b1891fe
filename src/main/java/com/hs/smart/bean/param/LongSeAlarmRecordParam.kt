package com.hs.smart.bean.param

/**
 * Asks for an alarm message or its record by the alarm message id.
 */
data class LongSeAlarmRecordParam(
    val am_id: String
)
