/*
 * Builds the intent WeChat sends WXPayEntryActivity after a payment: a PayResp bundle plus the SDK
 * message extras. It then starts the page with that intent. An HsPay set up beforehand for WECHAT
 * must hear the status through its listener, and the page must finish.
 */
package com.xc.lvision.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.aliyun.iot.ilop.mellaza.AppTest
import com.tencent.mm.opensdk.modelpay.PayResp
import com.xc.lvision.pay.EPayType
import com.xc.lvision.pay.HsPay
import com.xc.lvision.pay.HsPayStatus
import com.xc.lvision.pay.IPayStatusListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** WeChat's pay callback page: the WeChat app starts it with the pay result, and the payer hears of it. */
class WXPayEntryActivityTest : AppTest() {

    /** The intent the WeChat app sends back after a payment (message channel of the WeChat SDK). */
    private fun fromWeChat(errCode: Int): Intent {
        val extras = Bundle()
        // PayResp.toBundle writes errCode and prepayId into extras.
        PayResp().apply { this.errCode = errCode; prepayId = "prepay1" }.toBundle(extras)
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x27000D00)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
    }

    @Test
    fun cancelledPaymentReachesThePayerAndThePageCloses() {
        var status: HsPayStatus? = null
        HsPay().apply {
            // HsPay needs an activity, here a plain one built by Robolectric.
            init(Robolectric.buildActivity(Activity::class.java).setup().get(), EPayType.WECHAT)
            setPayResultListener(object : IPayStatusListener {
                override fun onPayStatusChange(s: HsPayStatus, payType: EPayType, orderId: String) { status = s }
            })
        }
        // errCode -2 is the SDK's user-cancel code. setup runs onCreate, which handles the intent,
        // so the status is already set when it returns.
        val page = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(-2)).setup().get()
        assertEquals(HsPayStatus.PAY_CANCEL, status)
        assertTrue(page.isFinishing)
    }
}
