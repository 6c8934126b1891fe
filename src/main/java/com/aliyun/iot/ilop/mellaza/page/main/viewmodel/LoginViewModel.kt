/*
 * Logs a user into the native player platform as a suspending call that resumes with a Boolean.
 * loginBvAndA4x copies the cached server IP and ports to the keys read at login and registers a
 * NativeHandler listener for login responses. It then either switches the login user name on an
 * already initialized SDK, or initializes the SDK and runs a six-second countdown. The listener,
 * the posted runnable and the countdown all race to resume the same continuation, so each one
 * checks isCompleted first and removes the listener once the call has been resumed.
 */
package com.aliyun.iot.ilop.mellaza.page.main.viewmodel

import android.os.Message
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.fenlenia.lsplat.HsPlayerControl
import com.fenlenia.lsplat.btv.player.NativeHandler
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache
import com.hs.smart.base.BaseViewModel
import com.hs.smart.log.LogUtils
import com.xc.p2pVideo.NativeMediaPlayer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LoginViewModel :BaseViewModel(){
    fun loginBV(cancellableContinuation: CancellableContinuation<Boolean>, userName: String){
    }


    /**
     * 登录BV
     */
    suspend fun loginBvAndA4x(certificateId: String) = suspendCancellableCoroutine<Boolean> { continuation ->
        launchBackgroundSuspend {
            LogUtils.d("--开始登录BV:userName:$certificateId--")
            // Missing values default to an empty IP and to port "0". They are copied unchanged to
            // the same names without the _app_cache suffix before login starts.
            val netServiceIp =
                StringCache.getInstance().queryCache("http_req_server_ip_app_cache", "")
            val httpPort = StringCache.getInstance().queryCache("http_req_server_port_app_cache", "0")
            val tcpPort = StringCache.getInstance().queryCache("http_req_server_tcp_port_app_cache", "0")
            LogUtils.d("BV登录 IP/Port: $netServiceIp:$httpPort:$tcpPort")
            StringCache.getInstance().addCache("http_req_server_ip", netServiceIp)
            StringCache.getInstance().addCache("http_req_server_port", httpPort)
            StringCache.getInstance().addCache("http_req_server_tcp_port", tcpPort)
            delay(100)

            // Declared first and assigned afterwards, so the object body can pass its own
            // reference to removeHandleMsgListener.
            var listener: NativeHandler.NativeMsgListener? = null
            listener = object : NativeHandler.NativeMsgListener {
                override fun onHandleMsg(msg: Message) {
                    // Only messages with what 7827 that carry a JniResponseBean of type "login"
                    // are handled; every other message is ignored and the listener stays
                    // registered.
                    if (msg.what == 7827 &&
                        msg.obj != null &&
                        msg.obj is JniResponseBean) {
                        LogUtils.d("Receive NativeHandler msg -> " + msg.obj)
                        val jniResponseBean = msg.obj as? JniResponseBean
                        jniResponseBean?.let {
                            if(it.type == "login") {
                                val percent = it.percent
                                val code = it.responseCode
                                // Codes 200 to 205 return early and never reach the failure check
                                // below; for example, 201 is ignored while 301 resumes the call.
                                if (code in 200..205) {
                                    return
                                }
                                // Success needs both percent 100 and code 0. A code from 1 to 100
                                // matches neither branch, so nothing happens.
                                if (percent == 100 && it.responseCode == 0) {
                                    if (!continuation.isCompleted) {
                                        LogUtils.d("==BV登录成功--cancellableContinuation.resume(true)")
                                        continuation.resume(true)
                                    }else {
                                        LogUtils.d("==协程已结束--")
                                    }
                                    NativeHandler.getInstance().removeHandleMsgListener(listener)
                                    return
                                }
                                // Any remaining code above 100 ends the wait, also with true. The
                                // listener is only removed here if this branch did the resuming.
                                if (it.responseCode > 100) {
                                    LogUtils.d("--BV登录失败--")
                                    if (!continuation.isCompleted) {
                                        continuation.resume(true)
                                        NativeHandler.getInstance().removeHandleMsgListener(listener)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            NativeHandler.getInstance().addHandleMsgListener(listener)
            HsPlayerControl.getInstance().setDeviceName(certificateId)
            // A non-null application context is taken to mean the SDK is initialized, so only the
            // user name is switched and the call does not wait for a percent 100 response.
            if (HsPlayerControl.getInstance().getApplicationContext() != null) {
                LogUtils.d("平台SDK已初始化，JniChangeLoginUserName$certificateId")
                NativeMediaPlayer.JniChangeLoginUserName(certificateId)
                // On the listener's own thread, so that its login message and this resume never race.
                NativeHandler.getInstance().handler.post {
                    if (!continuation.isCompleted) continuation.resume(true) // its login message may have resumed it already
                    NativeHandler.getInstance().removeHandleMsgListener(listener)
                }
            }else {
                LogUtils.d("平台SDK未初始化，JniChangeLoginUserName$certificateId")
                // SDK is not initialized yet: init it with the application, turn on native debug
                // logging, then give the listener until the countdown ends to resume first.
                HsPlayerControl.getInstance().init(HSApplication.getInstance())
                NativeMediaPlayer.isCanShowLog = 0
                NativeMediaPlayer.JniEnableDebugLog(1)
                var count: Int = 6 // 倒计时的初始值
                // Each pass decrements count before the check, so passes at 5, 4, 3, 2 and 1 only
                // log. The sixth pass sees 0 and resumes after five one-second delays, about 5 s
                // after init, then the loop still sleeps once more.
                repeat(6) {
                    count--
                    if (!continuation.isCompleted) {
                        if (count <= 0) {
                            LogUtils.d("==倒计时结束，")
                            continuation.resume(true)
                            NativeHandler.getInstance().removeHandleMsgListener(listener)
                        }else {
                            LogUtils.d("==倒计时未结束，$count:resume true")
                        }
                    }else {
                        LogUtils.d("==协程已完结:$count")
                        NativeHandler.getInstance().removeHandleMsgListener(listener)
                    }
                    delay(1000)
                }
            }
        }

    }
}
