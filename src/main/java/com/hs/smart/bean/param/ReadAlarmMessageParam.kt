/*
 * Pairs a list of IDs with one read-state flag that applies to every ID in the list.
 */
package com.hs.smart.bean.param

data class ReadAlarmMessageParam(
    val am_ids:List<String>,
    val is_read:Int
    //1:已读
    //2:标记未读
)
