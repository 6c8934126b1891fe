/*
 * Receives WeChat SDK callbacks delivered to this page. onCreate hands the launching intent to the
 * shared HsWechatApi, which reports back through onReq or onResp on this activity. A login
 * authorization response is published on the default EventBus as a WechatAuthEvent carrying the
 * error code and authorization code. The page has no content of its own and closes on every
 * response.
 */
package com.xc.lvision.wxapi

import android.app.Activity
import android.os.Bundle
import com.hs.smart.bean.WechatAuthEvent
import com.hs.smart.log.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.xc.lvision.hswechatcommon.HsWechatApi
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("WXEntryActivity-> onCreate")
        // If getWechatApi returns null, handleIntent is skipped and no callback arrives, so the
        // finish call in onResume is what closes the page.
        HsWechatApi.getWechatApi(applicationContext)?.handleIntent(intent, this@WXEntryActivity)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("WXEntryActivity-> onResume")
        // Closes the page on resume whether or not a response has been handled.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("WXEntryActivity-> onDestroy")
    }

    override fun onReq(req: BaseReq?) {
        LogUtils.d("微信请求：" + req?.type + " " + req?.toString())
    }

    override fun onResp(baseResp: BaseResp) {
        LogUtils.d("微信回调：：" + baseResp)
        // Only SendAuth responses are forwarded to subscribers; any other response type is just
        // logged before finishing.
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp is SendAuth.Resp) {
                LogUtils.d(
                    "微信认证信息：authResult:" + baseResp.authResult +
                            " state:" + baseResp.state +
                            " url:" + baseResp.url + " "
                )
                // 用户取消授权时 code 为空
                EventBus.getDefault().post(WechatAuthEvent(baseResp.errCode, baseResp.code ?: ""))
            }
        }
        finish()
    }
}
