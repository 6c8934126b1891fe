package com.hs.smart.bean.cloud

/**
 * 云服务套餐项
 *
 */
class HsCloudPackage(
    val csp_id: String?,
    val cso_id: String?,//订单id
    /*
    * 描述
    * */
    val description: String,

    val label: String?,
    /**
     * 套餐周期
     */
    val service_cycle: String,
    /**
     * 服务时长（单位：月）
     */
    val life_cycle: String,

    //套餐包名
    val name: String,
    val google_id: String?,
    /**
     * 云服务价格及原价, 0 代表免费 ,
     */
    val price: HsCloudPackagePrice,
    /**
     * 云服务存储时长, 0 代表无 , 单位：天
     */
    val storage_max: String,
    /**
     * 云服务通道数, 0 代表无 ,
     */
    val channel_num: String,
    val donation: String? = null,
    val unsupported_device:List<HsUnsupportedDevice>?
)
