/*
 * Holds one recent alarm's time, new-message flag, type, type name and picture.
 */
package com.hs.smart.bean

/**
 * 最最近的设备告警消息消息实体
 */
class HsRecentlyDeviceAlertMessageInfo {

    /**
     * 告警时间
     */
    var alarm_time: String? = null

    /**
     * Returns null when alarm_time is null; text that toLong rejects, such as "12:00", gives 0.
     */
    fun getAlarmTime(): Long? {
        alarm_time?.let {
            return try {
                it.toLong()
            } catch (e: Exception) {
                0
            }
        }
        return null
    }

    /**
     * 是否生成一条新消息
     */
    var have_new_message: Int = 0

    /**
     * Only the value 1 counts as a new message.
     */
    fun haveNewMessage(): Boolean = have_new_message == 1

    var type: String? = null

    var type_name: String? = null

    var pic: String = ""

}
