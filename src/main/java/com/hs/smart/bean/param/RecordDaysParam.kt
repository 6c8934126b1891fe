package com.hs.smart.bean.param

/**
 * Device request body that asks on which days of a month the card holds records.
 */
data class RecordDaysParam(
    val timeZone: Int,
    val month: Int,
    val year: Int
)
