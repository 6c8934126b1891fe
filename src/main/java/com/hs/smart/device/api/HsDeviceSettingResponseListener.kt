/*
 * Turns the platform's device-setting callback into a HsDeviceSettingCallback. A response code of
 * 0 means jsonData is parsed with Gson into HsDeviceRequestCommonParam, typed by the caller's
 * typeToken, and the inner code then picks success or failure. Every failure path turns a numeric
 * code into text through HsDeviceRequest.getErrorDescription.
 */
package com.hs.smart.device.api

import com.google.gson.reflect.TypeToken
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.hs.smart.bean.common.HsDeviceRequestCommonParam
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil

/**
 * typeToken becomes the type argument of HsDeviceRequestCommonParam, so a token for List<Foo>
 * yields a List<Foo> as the data passed to onSuccess.
 */
class HsDeviceSettingResponseListener(private val typeToken:TypeToken<*>, private val callback: HsDeviceSettingCallback<Any?>) : PlatformManager.DeviceSettingListener {
    override fun success(result: JniResponseBean) {
        when (result.responseCode) {
            0 -> {
                val jsonData = result.jsonData
                LogUtils.d("透传接口 响应结果 $jsonData")
                try {
                    val controlParam: HsDeviceRequestCommonParam<Any> = GsonUtil.jsonToObject(
                        jsonData, TypeToken.getParameterized(HsDeviceRequestCommonParam::class.java, typeToken.type).type
                    )
                    // Inner codes 0 and 1001 both count as success and hand over data, which may
                    // be null. Any other code fails, and a null code is reported as code 0.
                    if (controlParam.controlParam.code == 0 || controlParam.controlParam.code == 1001) {
                        callback.onSuccess(controlParam.controlParam.data)
                    } else {
                        callback.onFailed(HsDeviceRequest.getErrorDescription(controlParam.controlParam.code ?: 0))
                    }
                }catch (e:Exception){
                    // Any exception in the try block gives code -3, whether from parsing or from
                    // onSuccess itself.
                    callback.onFailed(HsDeviceRequest.getErrorDescription(-3))
                    LogUtils.d("Exception=>${e.message}")

                }
            }
            else -> callback.onFailed(HsDeviceRequest.getErrorDescription(result.responseCode))
        }
    }
    /**
     * Transport errors pass their code straight through.
     */
    override fun error(errorCode: Int) {
        callback.onFailed(HsDeviceRequest.getErrorDescription(errorCode))
    }
}
