package com.hs.smart.bean.response.service4g

/**
 * 4G卡信息响应数据
 */
data class HsDevice4gCarInfo(
    // 卡ICCID
    val iccid: String? = null,

    // 卡号CardNumber
    val cardNumber: String? = null,

    // 测试使用
    val testUsage: String? = null,

    // 真实ICCID
    val realIccid: String? = null,

    // 状态
    val status: Int? = null,

    // 状态字符串
    val statusStr: String? = null,

    // 运营商
    val carrierOperator: Int? = null,

    // 运营商字符串
    val carrierOperationStr: String? = null,

    // 套餐组ID
    val packageGroupId: Int? = null,

    // IMEI
    val imei: String? = null,

    // IMSI
    val imsi: String? = null,

    // 网络等级
    val networkGrade: Int? = null,

    // 网络等级字符串
    val networkGradeStr: String? = null,

    // 接入点APN
    val apn: String? = null,

    // 用量分段值
    val segmentNum: Int? = null,

    // 可续费
    val renewable: Int? = null,

    // 可续费字符串
    val renewableStr: String? = null,

    // 激活时间
    val activationDate: String? = null,

    // 卡型号
    val cardModel: Int? = null,

    // 卡型号字符串
    val cardModelStr: String? = null,

    // 套餐到期时间
    val packageEndTime: String? = null,

    // 语音状态
    val voiceStatus: Int? = null,

    // 语音状态字符串
    val voiceStatusStr: String? = null,

    // 网络状态
    val networkStatus: Int? = null,

    // 网络状态字符串
    val networkStatusStr: String? = null,

    // 总流量
    val packageTraffic: Double? = null,

    // 总语音(分钟)
    val packageVoice: Int? = null,

    // 当月已使用流量
    val useTraffic: Double? = null,

    // 当月已使用语音(分钟)
    val useVoice: Int? = null,

    // 累计已使用流量
    val useTrafficHis: Int? = null,

    // 累计已使用语音(分钟)
    val useVoiceHis: Int? = null,

    // 实名状态
    val realnameStatus: Int? = null,

    // 实名状态字符串
    val realnameStatusStr: String? = null,

    // 流量单位：1 为 MB，其余为 GB
    val trafficUnit: Int? = null,
    // 接入产品类型
    val productType: Int?
) {
    // 根据 trafficUnit 返回流量单位
    fun getUnit():String{
        // Only a trafficUnit of exactly 1 yields "MB". Null, which is the default when the
        // response omits the field, falls to "GB", as do 0, 2 and every other number. The
        // comparison on the nullable Int is safe to run without a null check, and this method
        // never returns anything other than these two labels.
        return if(trafficUnit==1) "MB" else "GB"
    }
}
