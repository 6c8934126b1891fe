/*
 * Completes the Deferred from LongSeHttp.sendAsync with a BVHttpResponse for every outcome:
 * transport failure, HTTP error, server error or success. When the envelope carries code 15 and a
 * user is stored, it logs in again by the stored source and saves the new session and server
 * addresses. It then sends the original path and param again once through sendSync. Otherwise the
 * parsed response is passed on unchanged.
 */
package com.hs.http

import com.google.gson.reflect.TypeToken
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache
import com.hs.smart.bean.param.GoogleLoginParam
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.bean.param.WechatLoginParam
import com.hs.smart.bean.response.LongSeLoginResult
import com.hs.smart.log.LogUtils
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.UserUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendAsyncCallback<T>(private val deferred: CompletableDeferred<Any?>, private val typeToken: TypeToken<Any?>, private val path: String, private val param: Any?) :
    Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Also runs after the call is cancelled. complete on an already cancelled deferred returns
        // false and changes nothing.
        deferred.complete(BVHttpResponse(-1, t.message ?: "network error!", null))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // A 2xx without a body is turned into an envelope holding the HTTP code and message,
            // with null data.
            val httpResponse: BVHttpResponse<Any?>? = response.body()?.parseJson(typeToken)
                ?: BVHttpResponse(response.code(), response.message(), null)
            if (httpResponse!!.success()) {
                deferred.complete(httpResponse)
            } else if (httpResponse.code == 15) {
                LogUtils.w("token过期：${httpResponse.msg}")
                val myUserInfo = LoginHandler.getMyUserInfo()
                // token过期后按登录来源重新登录，成功后重发原请求
                myUserInfo?.let {
                    // GlobalScope runs on Dispatchers.Default, so the blocking login and sendSync
                    // stay off the thread that Retrofit calls back on. On Android that thread is
                    // the main thread, and init sets no other callback executor.
                    GlobalScope.launch {
                        val loginResponse: BVHttpResponse<LongSeLoginResult?>
                        when (it.source) {
                            2 -> {
                                loginResponse = LongSeHttp.googleLoginSync(GoogleLoginParam(it.account))
                            }
                            1 -> {
                                loginResponse = LongSeHttp.wechatLoginSync(WechatLoginParam(it.account))
                            }
                            else -> {
                                loginResponse = LongSeHttp.longSeLoginSync(LongSeLoginParam(it.account, it.password, UserUtil.getOnlyAndroidId(LongSeHttp.mApp)))
                            }
                        }
                        if (loginResponse?.success() == true) {
                            it.sessionId = loginResponse.data?.session_id
                            it.sessionName = loginResponse.data?.session_name
                            // The login data's server values are passed to addCache as they are,
                            // nullable, under fixed keys.
                            StringCache.getInstance().addCache("http_req_server_ip_app_cache", loginResponse.data?.user_server_ip)
                            StringCache.getInstance().addCache("http_req_server_port_app_cache", loginResponse.data?.user_server_port)
                            StringCache.getInstance().addCache("http_req_server_tcp_port_app_cache", loginResponse?.data?.tcp_user_server_port)
                            LoginHandler.setMyUserInfo(it)

                            LoginHandler.insertLoginRecord()
                            // The retry is made only once. A code 15 returned by this retry is
                            // passed back without another login.
                            deferred.complete(LongSeHttp.sendSync(path, param, typeToken))
                        } else {
                            deferred.complete(httpResponse)
                        }
                    }
                } ?: deferred.complete(httpResponse)
            } else {
                deferred.complete(httpResponse)
            }
        } else {
            var msg = response.message()
            // Example: a 500 with message "Server Error" becomes "Server Error(500)". A 404 or 400
            // swaps in the localized network_error text, or keeps the HTTP message when mApp is
            // null, before the code is appended.
            if (response.code() == 404 || response.code() == 400) {
                msg = LongSeHttp.mApp?.getString(R.string.network_error) ?: response.message()
            }

            deferred.complete(BVHttpResponse(response.code(), msg + "(" + response.code() + ")", null))
        }
    }
}
