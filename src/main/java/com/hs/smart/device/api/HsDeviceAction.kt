/*
 * Defines the integer action codes for device operations, held in a companion object so callers
 * refer to them as HsDeviceAction constants. The operations cover network switching, reboot and
 * reset, preset points, SD formatting, IPC search and binding, watch positions and camera alarms.
 */
package com.hs.smart.device.api

class HsDeviceAction {
    /**
     * Each code must be unique. The values run 1 to 15 and then 20 to 30, so a new action has to
     * take a number not already listed here.
     */
    companion object {
        //切换无线网络
        const val SWITCH_NETWORK = 1
        //摄像头重启
        const val DEVICE_REBOOT = 2
        //恢复摄像头出厂设置
        const val DEVICE_RESET_FACTORY = 3
        //获取Wifi
        const val DEVICE_GET_AP = 4
        //预置点增加
        const val PTZ_POINT_ADD = 5
        //预置点调用
        const val PTZ_POINT_CALL = 6
        //预置点删除
        const val PTZ_POINT_DELETE = 7
        //镜头动作联动
        const val LENS_ACTION_LINK = 8
        // SD卡格式化
        const val SD_FORMAT= 9
        // ipc转台归零
        const val PTZ_CALIBRATION = 10
        // ipc自定义告警设置
        val CONFIG_CUSTOMAUDIO = 11
        //获取摄像头录像日期列表
        const val GET_RECORD_DAYS = 12
        // 搜索ipc摄像头
        const val SEARCH_IPC_CAMERA = 13
        // 绑定IPC
        const val BIND_IPC_CAMERA = 14
        // 删除IPC
        const val DELETE_IPC_CAMERA = 15
        //摄像头简单重置
        const val DEVICE_RESET_SIMPLE = 20
        //修改设备密码
        const val MODIFY_DEVICE_PASSWORD = 21
        //同步时间
        const val SYNC_TIME = 22
        //新增位置
        const val WATCH_POSITION_ADD = 23
        //删除位置
        const val WATCH_POSITION_DELETE = 24
        //更新位置
        const val WATCH_POSITION_UPDATA = 25
        // 发送预置点
        const val SEND_PRESET = 26
        // 普通门磁设置告警语言
        const val SET_ALARM_LANGUAGE = 27
        // ipc摄像头开启告警
        const val CAMERA_ALARM_START = 28
        // ipc摄像头保持告警
        const val CAMERA_ALARM_HEART = 29
        // ipc摄像头结束告警
        const val CAMERA_ALARM_STOP = 30
    }
}
