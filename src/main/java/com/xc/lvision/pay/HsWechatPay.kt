/*
 * Starts WeChat payments and turns WeChat result codes into HsPayStatus callbacks. Construction
 * fetches the WeChat API object and registers this instance on the default EventBus. Posted
 * WechatPayEvents then arrive in onPayStatusChange, which reports them to the listener with the
 * order id saved by the last startPay. destroy unregisters from the bus, releases HsWechatApi and
 * drops the API reference.
 */
package com.xc.lvision.pay

import android.app.Activity
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.WechatPayEvent
import com.hs.smart.bean.cloud.WechatPayOrder
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.xc.lvision.hswechatcommon.HsWechatApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description: 微信支付
 */
class HsWechatPay : IPay {

    private var mIwxApi: IWXAPI? = null

    private var mPayStatusListener: IPayStatusListener? = null

    /**
     * Order id of the most recent startPay, attached to every later status callback. It is empty
     * when the order carried none.
     */
    private var mOrderId: String = ""

    init {
        LogUtils.d("初始化微信支付")
        mIwxApi = HsWechatApi.getWechatApi(BaseApplication.getInstance())
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onPayStatusChange(event: WechatPayEvent) {
        LogUtils.d("WeChat Pay onPayStatusChange (event:" + event.code + ")")
        // Codes other than -2, -1 and 0 produce no callback.
        when (event.code) {
            -2 -> mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_CANCEL, EPayType.WECHAT, mOrderId)
            -1 -> mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_FAILED, EPayType.WECHAT, mOrderId)
            0 -> mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_SUCCESS, EPayType.WECHAT, mOrderId)
        }
    }

    override fun init(activity: Activity) {
        //无需处理
    }

    override fun setPayResultListener(listener: IPayStatusListener) {
        mPayStatusListener = listener
    }

    override fun startPay(paramJson: String) {
        LogUtils.d("开始支付:$paramJson")
        // If the API was never obtained or destroy has already run, nothing happens and no
        // listener callback fires.
        mIwxApi?.let {
            val order = GsonUtil.jsonToObject(paramJson, WechatPayOrder::class.java)
            mOrderId = order.order_id ?: ""
            val req = PayReq().apply {
                this.appId = order.`package`
                this.partnerId = order.partner_id
                this.prepayId = order.prepay_id
                this.packageValue = "Sign=WXPay"
                this.nonceStr = order.nonce_str
                this.timeStamp = order.timeStamp.toString()
                this.sign = order.sign
            }
            // A false from sendReq is reported at once as PAY_FAILED, using the order id just
            // saved.
            val result = it.sendReq(req)
            if (!result) {
                LogUtils.d("调起微信支付失败")
                mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_FAILED, EPayType.WECHAT, mOrderId)
            }
        }
    }

    override fun checkSupport(): Boolean {
        val api = mIwxApi
        // 570425345 (0x22000001): minimum WeChat SDK version that supports payment
        val result = api != null && api.isWXAppInstalled && api.wxAppSupportAPI >= 570425345
        LogUtils.d("检查是否支持微信支付：$result")
        return result
    }

    override fun destroy() {
        EventBus.getDefault().unregister(this)
        HsWechatApi.destroy()
        mIwxApi = null
    }
}
