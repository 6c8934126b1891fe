package com.hs.smart.bean.common

/**
 * {
"upgrade_info": {
"oud_id": "...",
"upgrade_time": "yyyy-MM-dd HH:mm",
"complete_status": 1,
"upgrade_step": 3,
"upgrade_desc": "正在升级MCU"
}
}
 */
class UpgradeInfo(
    val oud_id:String?,
    val upgrade_time:String?,//格式:yyyy-MM-dd HH:mm


    /**
        0：升级失败，
        1：设备在线，
        2：升级未完成，
        3：升级失败，

     */
    val complete_status:Int?,
    /**
        1：下载升级包，
        2：创建升级线程，
        3：开始升级ROM，
        4：开始升级MCU，
        5：重启，
        6：升级结束
     */
    val upgrade_step:Int?,
    val upgrade_desc:String?,
) {
    /**
     * As a plain class, not a data class, this gets no generated toString or equals; nulls print
     * as "null".
     */
    override fun toString(): String {
        return "UpgradeInfo(" +
                "oud_id=$oud_id, " +
                "upgrade_time=$upgrade_time, " +
                "complete_status=$complete_status, " +
                "upgrade_step=$upgrade_step, " +
                "upgrade_desc=$upgrade_desc)"
    }
}
