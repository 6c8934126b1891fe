package com.hs.smart.bean.response

/**
 * One page of alarm messages. have_next_page is an int flag: 1 means another page follows.
 */
data class AlarmMessageListWrapper(
    val list: MutableList<HsDeviceAlarmMessage>?,
    val current_page: Int,
    val have_next_page: Int
)
