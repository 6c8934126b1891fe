/*
 * Mutable holder for a recent device alert summary, with helpers that turn its string time and
 * integer flag into typed values.
 */
package com.hs.smart.bean.response

import androidx.annotation.Keep

@Keep
class HsRecentlyDeviceAlertMessageInfo{
    var alarm_time:String? = null
    /**
     * 0 没有新的消息 1 有新的消息
     */
    var have_new_message:Int = 0
    var type:String? = null
    var type_name:String? = null
    var pic:String = ""

    /**
     * A null alarm_time yields null, and non-numeric text yields 0L.
     */
    fun getAlarmTime() = alarm_time?.run {
        try {
            this.toLong()
        }catch (e:Exception){
            0L
        }
    }

    fun haveNewMessage() = have_new_message == 1

}
