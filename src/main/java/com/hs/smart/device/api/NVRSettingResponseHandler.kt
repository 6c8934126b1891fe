/*
 * Parses one NVR reply and delivers the outcome on the main thread through MainHandler. The JSON
 * is read into a wrapper whose httpSDKParam.data holds a code and a raw JsonElement payload. Code
 * 0 sends the payload's JSON text to jsonParseCallback, and any other code becomes a localized
 * message for onFailure. On every path, including a parse exception, the handler removes its entry
 * from NVRSettingRequestManager, so each request number is answered at most once.
 */
package com.hs.smart.device.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.hs.smart.bean.response.nvr.NVRHttpSDKParamData
import com.hs.smart.bean.response.nvr.NVRHttpSDKParamWrapper
import com.hs.smart.device.R
import com.hs.smart.log.LogUtils
import com.hs.smart.util.MainHandler

data class NVRSettingResponseHandler(
    val requestNo: Int,
    val url: String,
    val action: String,
    val jsonParseCallback: (json: String?) -> Unit,
    val onFailure: (errorInfo: String?) -> Unit
) {

    fun parseJson(requestNo: Int, json: String) {
        try {
            val nvrHttpSDKParam = Gson().fromJson<NVRHttpSDKParamWrapper<NVRHttpSDKParamData<JsonElement?>>>(json, object : TypeToken<NVRHttpSDKParamWrapper<NVRHttpSDKParamData<JsonElement?>?>?>() {}.type)
            // A missing data object or code fails this check and falls to the error branch.
            if (nvrHttpSDKParam?.httpSDKParam?.data?.code == 0) {
                LogUtils.d("NVR响应:\"" + nvrHttpSDKParam?.httpSDKParam?.url + "\" -> " + nvrHttpSDKParam?.httpSDKParam?.data?.data)
                // A null payload is delivered as an empty string; otherwise JsonElement.toString
                // supplies its JSON text.
                MainHandler.getInstance().post { jsonParseCallback.invoke(nvrHttpSDKParam?.httpSDKParam?.data?.data?.toString() ?: "") }
            } else {
                LogUtils.d("NVR响应 -> " + nvrHttpSDKParam?.httpSDKParam?.url + " -> " + nvrHttpSDKParam?.httpSDKParam?.data?.code)
                var msg = ""
                // 3007 and 3006 get dedicated strings. Any other code gets the network_error text
                // followed by the code, so code 500 ends in :(500) and a missing code ends in
                // :(-1). Before init the text part is empty.
                when (nvrHttpSDKParam.httpSDKParam?.data?.code) {
                    3007 -> {
                        msg = NVRSettingRequestManager.getApplication()?.getString(R.string.user_exit) ?: ""
                    }
                    3006 -> {
                        msg = NVRSettingRequestManager.getApplication()?.getString(R.string.old_pwd_error) ?: ""
                    }
                    else -> {
                        msg = NVRSettingRequestManager.getApplication()?.getString(R.string.network_error) ?: ""
                        msg += ":(${nvrHttpSDKParam.httpSDKParam?.data?.code ?: -1})"
                    }
                }
                MainHandler.getInstance().post { onFailure.invoke(msg) }
            }
            // Removal runs right after posting, so the entry is already gone by the time the main
            // thread runs the callback.
            NVRSettingRequestManager.removeRequestCallback(requestNo)
        } catch (e: Exception) {
            LogUtils.e("解析出错：json->$json 报错信息->${e.message}")
            // Parse errors pass null instead of a message, so onFailure must accept null.
            MainHandler.getInstance().post { onFailure.invoke(null) }
            NVRSettingRequestManager.removeRequestCallback(requestNo)
        }

    }
}
