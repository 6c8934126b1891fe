/*
 * Retrofit interface for the backend. Each method POSTs a JSON envelope to a path given per call
 * through @Url, which is resolved against the base URL. LongSeHttp calls only sendRequestSync, to
 * get a Call.
 */
package com.hs.http

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BVApiService {

    /**
     * 发送请求，使用协程，由协程维护线程
     */
    @POST
    fun sendRequest(@Url path: String, @Body param: BVHttpRequestCommonParam<Any?>): Deferred<ResponseBody>

    /**
     * 同步网络请求
     */
    @POST
    fun sendRequestSync(@Url path: String, @Body param: BVHttpRequestCommonParam<Any?>): Call<ResponseBody>
}
