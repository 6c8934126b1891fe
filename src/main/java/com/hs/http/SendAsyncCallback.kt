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
        deferred.complete(BVHttpResponse(-1, t.message ?: "network error!", null))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            val response1: BVHttpResponse<Any?>? = response.body()?.parseJson(typeToken)
                ?: BVHttpResponse(response.code(), response.message(), null)
            if (response1!!.success()) {
                deferred.complete(response1)
            } else if (response1.code == 15) {
                LogUtils.w("token过期：${response1.msg}")
                val myUserInfo = LoginHandler.getMyUserInfo()
                // token过期后按登录来源重新登录，成功后重发原请求
                myUserInfo?.let {
                    GlobalScope.launch {
                        val response2: BVHttpResponse<LongSeLoginResult?>
                        when (it.source) {
                            2 -> {
                                response2 = LongSeHttp.googleLoginSync(GoogleLoginParam(it.account))
                            }
                            1 -> {
                                response2 = LongSeHttp.wechatLoginSync(WechatLoginParam(it.account))
                            }
                            else -> {
                                response2 = LongSeHttp.longSeLoginSync(LongSeLoginParam(it.account, it.password, UserUtil.getOnlyAndroidId(LongSeHttp.mApp)))
                            }
                        }
                        if (response2?.success() == true) {
                            it.sessionId = response2.data?.session_id
                            it.sessionName = response2.data?.session_name
                            StringCache.getInstance().addCache("http_req_server_ip_app_cache", response2.data?.user_server_ip)
                            StringCache.getInstance().addCache("http_req_server_port_app_cache", response2.data?.user_server_port)
                            StringCache.getInstance().addCache("http_req_server_tcp_port_app_cache", response2?.data?.tcp_user_server_port)
                            LoginHandler.setMyUserInfo(it)

                            LoginHandler.insertLoginRecord()
                            val response3 = LongSeHttp.sendSync(path, param, typeToken)
                            deferred.complete(response3)
                        } else {
                            deferred.complete(response1)
                        }
                    }
                } ?: deferred.complete(response1)
            } else {
                deferred.complete(response1)
            }
        } else {
            var msg = response.message()
            if (response.code() == 404 || response.code() == 400) {
                msg = LongSeHttp.mApp?.getString(R.string.network_error) ?: response.message()
            }

            deferred.complete(BVHttpResponse(response.code(), msg + "(" + response.code() + ")", null))
        }
    }
}
