/*
 * Forwards every IPay call to one payment implementation chosen at runtime. The two-argument init
 * loads that class by reflection, stores it and initialises it. Every other method acts on the
 * stored instance, and does nothing or reports no support until such an init has succeeded.
 */
package com.xc.lvision.pay

import android.app.Activity
import com.hs.smart.log.LogUtils

/**
 * @Description: 支付
 */
class HsPay : IPay {

    private var mPay: IPay? = null

    fun init(activity: Activity, type: EPayType): Boolean {
        // ALIPAY and UNKNOWN fall into else, which leaves mPay null, so init returns false and
        // later calls do nothing.
        mPay = when (type) {
            EPayType.WECHAT -> {
                // If the class cannot be found or constructed, forName or newInstance throws
                // instead of init returning false.
                val instance = Class.forName("com.xc.lvision.pay.HsWechatPay").getConstructor().newInstance()
                LogUtils.d("创建微信支付")
                instance as IPay
            }
            EPayType.GOOGLE -> {
                val instance = Class.forName("com.xc.lvision.pay.HsGooglePay").getConstructor().newInstance()
                LogUtils.d("创建Google支付")
                instance as IPay
            }
            else -> null
        }
        mPay?.init(activity)
        return mPay != null
    }

    override fun init(activity: Activity) {
        mPay?.init(activity)
    }

    override fun setPayResultListener(listener: IPayStatusListener) {
        mPay?.setPayResultListener(listener)
    }

    override fun startPay(paramJson: String) {
        mPay?.startPay(paramJson)
    }

    override fun destroy() {
        mPay?.destroy()
    }

    override fun checkSupport(): Boolean {
        mPay?.let { return it.checkSupport() }
        return false
    }
}
