/*
 * Starts a WeChat login by sending a SendAuth request with the userinfo scope and a state token
 * through the shared API from HsWechatApi. The state is 16 random bytes written as 32 hex
 * characters. It is created once and reused on later logins. destroy only tears down the shared
 * API.
 */
package com.xc.lvision.hswechatcommon

import android.text.TextUtils
import com.hs.smart.base.BaseApplication
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.security.SecureRandom

object HsWechatLogin {
    private var mWechatLoginState: String = ""
    private val mSecureRandom = SecureRandom()

    private fun randomState(): String {
        val bytes = ByteArray(16)
        mSecureRandom.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    fun generateWechatLoginState(): String {
        if (TextUtils.isEmpty(mWechatLoginState)) {
            mWechatLoginState = randomState()
        }
        return mWechatLoginState
    }

    /**
     * 发起微信第三方登录
     */
    fun login() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = generateWechatLoginState()
        val iwxapi = HsWechatApi.getWechatApi(BaseApplication.getInstance())
        iwxapi?.sendReq(req)
    }

    fun destroy() {
        HsWechatApi.destroy()
    }
}
