/*
 * Common contract shared by HsPay and each channel implementation, so HsPay can forward calls.
 */
package com.xc.lvision.pay

import android.app.Activity

/**
 * @Description: 支付
 */
interface IPay {

    fun init(activity: Activity)

    fun setPayResultListener(listener: IPayStatusListener)

    fun startPay(paramJson: String)

    fun checkSupport(): Boolean

    /**
     * 销毁释放资源
     */
    fun destroy()
}
