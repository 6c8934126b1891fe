/*
 * OkHttp calls this on its own thread when the upload ends. Each path completes the deferred once,
 * so the coroutine awaiting it resumes with a BVHttpResponse.
 */
package com.hs.http

import com.google.gson.reflect.TypeToken
import com.hs.smart.bean.response.HsCustomAlarm
import com.hs.smart.log.LogUtils
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Completes the deferred of a custom alarm sound upload with the uploaded sound, or with the
 * failure as a response whose code is not 0.
 */
class UploadCustomAlarmFileCallback(private val deferred: CompletableDeferred<BVHttpResponse<HsCustomAlarm?>>) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        LogUtils.w("上传自定义语音报警失败：${e.message}")
        // Code -1 marks a failure with no HTTP answer, apart from any HTTP status.
        deferred.complete(BVHttpResponse(-1, e.message ?: "network error!", null))
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // A body that fails to parse is logged, and the result falls back to the HTTP status
            // below.
            val result = try {
                body.parseJson(TypeToken.get(HsCustomAlarm::class.java))
            } catch (e: Exception) {
                LogUtils.e(e.message, e)
                null
            }
            // Example: a 200 with unreadable JSON completes with code 200, which success() treats
            // as a failure because only 0 counts.
            deferred.complete(result ?: BVHttpResponse(response.code(), response.message(), null))
        } else {
            // The code is appended to the message, for example "Not Found(404)".
            deferred.complete(BVHttpResponse(response.code(), response.message() + "(" + response.code() + ")", null))
        }
    }
}
