package com.hs.smart.bean.cloud

/**
 * cso_id                        |           是           |
商户订单号                                                               |
partner_id                      |是|商户号
prepay_id                     |否|预支付交易会话ID
order_id                      |否|hs平台的订单号
package                       |否|扩展字段,初始化
noncestr                      |否|随机字符串
timestamp                     |否|时间戳
sign                          |否|签名
 */
data class WechatPayOrder(
    /**
    *@description 商户订单号
    * */
    val cso_id:String?,

    /**
    *@description  扩展字段,初始化
    * */
    val `package`:String?,

    /**
    *@description 商户号
    * */
    val partner_id:String?,

    /**
    *@description 预支付交易会话ID
    * */
    val prepay_id:String?,

    /**
    *@description  时间戳
    * */
    val timeStamp:Long?,

    /**
    *@description  签名
    * */
    val sign:String?,

    /**
    *@description  hs平台的订单号
    * */
    val order_id:String?,

    /**
    *@description  随机字符串
    * */
    val nonce_str:String?,
)
