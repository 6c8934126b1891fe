package com.xc.lvision.pay

/**
 * @Description: 支付状态监听器
 */
interface IPayStatusListener {

    /**
     * 支付状态变化
     * @param status 状态
     * @param payType 支付类型
     * @param orderId 订单号，取消支付或者订单内部错误，可能为空
     */
    fun onPayStatusChange(status: HsPayStatus, payType: EPayType, orderId: String)
}
