package com.hs.smart.bean.param

/**
 * Only message_push_enable is nullable; the other two fields must always be sent.
 */
data class ToggleNotificationPushParam(
    val device_id : String,//设备ID
    val message_push_enable : Int?,//传固定值：0，修改设备接收推送，1,关闭设备接收推送 2，开启用户接收推送，3，关闭用户接收推送，若为空则沿用之前的值。
    val notification_type: Int //报警类别，1为全部改变 2为性能检测改变 3为温度检测改变
)
