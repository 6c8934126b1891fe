/*
 * Receives WeChat payment results. onCreate passes the launching intent to the shared HsWechatApi,
 * which calls onResp on this activity, and a pay response is posted on the default EventBus as a
 * WechatPayEvent. Unlike the login page, onResume does not finish here; the page closes only in
 * onResp.
 */
package com.xc.lvision.wxapi

import android.app.Activity
import android.os.Bundle
import com.hs.smart.bean.WechatPayEvent
import com.hs.smart.log.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.xc.lvision.hswechatcommon.HsWechatApi
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付回调页
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("WXEntryActivity-> onCreate")
        HsWechatApi.getWechatApi(applicationContext)?.handleIntent(intent, this@WXPayEntryActivity)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("WXEntryActivity-> onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("WXEntryActivity-> onDestroy")
    }

    override fun onReq(req: BaseReq?) {
        LogUtils.d("微信回调：" + req?.type + " " + req?.toString())
    }

    override fun onResp(baseResp: BaseResp) {
        LogUtils.d("微信回调：：" + baseResp)
        // Responses of any other type are only logged, but finish still runs.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.d("微信支付完毕：" + baseResp.errCode + " " + baseResp.errStr)
            // Subscribers receive only errCode; errStr goes to the log and is not forwarded.
            EventBus.getDefault().post(WechatPayEvent(baseResp.errCode))
        }
        finish()
    }
}
