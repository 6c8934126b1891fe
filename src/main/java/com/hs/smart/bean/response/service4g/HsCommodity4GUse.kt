/*
 * Holds one 4G card plan's usage record: card identifiers, plan period, included and used traffic
 * and voice, and carrier, network and unit codes. Every field defaults to null, so partial data
 * still constructs. Only deviceName and iccidShow can be set after construction. getUnit turns
 * trafficUnit into a unit label.
 */
package com.hs.smart.bean.response.service4g

/**
 * As a data class, its equals, hashCode and copy cover every constructor field, so setting
 * deviceName or iccidShow changes equality.
 */
data class HsCommodity4GUse (
   // 卡号
   val iccid:String? = null,
   // 虚拟数据
   val cardNumber:String? = null,
   // 卡套餐
   val cardPackageId:Int? = null,
   // 卡商品ID
   val packageGroupId:Int? = null,
   // 套餐生效时间
   val packageActiveTime:String? = null,
   // 套餐有效截至时间
   val packageEndTime:String? = null,
   // 商品ID
   val packageId:Int? = null,
   // 商品名称
   val packageName:String? = null,
   // 商品展示的名称
   val displayPackageName:String? = null,
   // 服务描述
   val ackageDesc:String? = null,
   // 1-3G;4-4G;5-5G;
   val networkGrade:Int? = null,
   // 0-待生效；1-已生效；2-已过期；5-停用中
   val status:Int? = null,
   // 拆分份数（多人共享下才会有值）
   val segmentNum:Int? = null,
   // 套餐包含流量值
   val packageTraffic:Int? = null,
   // 套餐包含真实流量值（拆分流量平均值）
   val packageTrafficReal:Int? = null,
   // 套餐包含真实流量值（已拆分的包含流量值,排除当前卡）
   val packageTrafficOut:Int? = null,
   // 1-移动、2-联通、3-电信、4-广电
   val carrierOperator:Int? = null,
   // 套餐包含通话时长
   val packageVoice:Int? = null,
   // 套餐包含真实通话时长（拆分通话时长平均值）
   val packageVoiceReal:Int? = null,
   // 套餐包含真实通话时长（已拆分的包含通话时长,排除当前卡）
   val packageVoiceOut:Int? = null,
   // 已用流量值
   val useTraffic:Double? = null,
   // 已用流量值（转赠共享卡才有值）
   val useTrafficHis:Double? = null,
   // 已使用通话时长值
   val useVoice:Int? = null,
   // 已使用通话时长值（转赠共享卡才有值）
   val useVoiceHis:Int? = null,
   // 使用时间（月）
   val validityDuration:Int? = null,
   // 1-网络供应商结算
   val settlementMode:Int? = null,
   // 2-固定时长
   val packageType:Int? = null,
   // 流量单位（1-M、2-GB；默认2）
   val trafficUnit:Int? = null,
   // 商品类型（1-超享、2-定向、3-基础、4-闲时）
   val packageTypeStr:String? = null,
   // 设备名称
   var deviceName:String? = null,
   // 显示ICCID
   var iccidShow:String? = null,
){
   /**
    * Any value other than 1, including null, yields GB: 1 gives "MB", while 2 or null gives "GB".
    */
   fun getUnit(): String{
      return if(trafficUnit == 1)"MB" else "GB"
   }
}
