package com.hs.smart.bean.cloud

data class HsCloudOrderInfo(
    val channel: Int?,//绑定IPC存储套餐时需要此参数
    val csp_order_type: Int?,//3：赠送 4：活动
    val device_id: String?,//绑定IPC存储套餐时需要此参数
    val cso_id: String,//云服务记录ID
    val status: Int,//云服务状态： 0：待设置 ；1：过期；2：正常；3：不生效；8：待绑定（活动套餐设置到期不自动续费后），该状态下，设备需要打开云服务状态界面，并拉起绑定界面绑定设备，
    val csp_id: String,
    val package_name: String,//Basic
    val order_start_time: Long,
    val order_end_time: Long,
    val else_service_day: String,//服务剩余多少天
    val service_cycle: String,//30
    val life_cycle: String,//服务套餐周期
    val channel_num: String,//通道数
    val storage_max: String,//单通道存储时长
    val pay_type: String,//1-->GOOGLE
    val version_name: String,//版本名称
    val have_wait_order: Boolean//true:存在待设置或到期换绑订单；false：不存在待设置或到期换绑订单
) {
    //剩余服务天数在1到7天之间
    fun isAdvent(): Boolean {
        // Throws NumberFormatException when else_service_day is not an integer; "7" gives true,
        // while "0" and "8" give false.
        return else_service_day.toInt() in 1..7
    }
}
