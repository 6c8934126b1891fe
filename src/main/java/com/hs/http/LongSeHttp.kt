package com.hs.http

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.hs.smart.bean.device.config.CameraAlarm
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.HsDetectionAlarmJsonSerializer
import com.hs.smart.util.HsDeviceAlarmJsonSerializer
import com.hs.smart.util.HsDeviceConfigJsonDeserializer
import com.hs.smart.util.HsDeviceConfigJsonSerializer
import com.hs.smart.util.ToastUtils
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

@Throws(IOException::class, JSONException::class)
fun <R> ResponseBody.parseJson(clazz: Class<R>): BVHttpResponse<R> {
    val jsonString = string()
    if (!TextUtils.isEmpty(jsonString)) {
        val jsonObject = JSONObject(jsonString)
        val code = jsonObject.optInt("code")
        val msg = jsonObject.optString("msg")
        return if (code == 0) {
            val type = TypeToken.getParameterized(BVHttpResponse::class.java, clazz).type
            GsonUtil.jsonToObject<BVHttpResponse<R>>(jsonString, type)
        } else {
            if (code == 15) {
                ToastUtils.showToast(LongSeHttp.mApp, msg, 0)
            }
            BVHttpResponse(code, msg, null)
        }
    }
    return BVHttpResponse(-1, "msg", null)
}


/**
 * 将返回的json转成bean
 */
fun <RESPONSE> ResponseBody.parseJson(typeToken: TypeToken<RESPONSE>): BVHttpResponse<RESPONSE>? {
    val jsonString = string()
    if (!TextUtils.isEmpty(jsonString)) {
        val jsonObject = JSONObject(jsonString)
        val code = jsonObject.optInt("code")
        val msg = jsonObject.optString("msg")
        return if (code == 0) {
            val type = TypeToken.getParameterized(BVHttpResponse::class.java, typeToken.type).type
            try {
                GsonUtil.getGson().newBuilder()
                    .registerTypeAdapter(CameraAlarm::class.java, HsDeviceAlarmJsonSerializer())
                    .registerTypeAdapter(HsDeviceConfig::class.java, HsDeviceConfigJsonSerializer())
                    .registerTypeAdapter(CameraAlarm.DetcetionAlarm::class.java, HsDetectionAlarmJsonSerializer())
                    .registerTypeAdapter(HsDeviceConfig::class.java, HsDeviceConfigJsonDeserializer())
                    .create().fromJson<BVHttpResponse<RESPONSE>>(jsonString, type)!!
            } catch (e: Exception) {
                LogUtils.e(e.message, e)
                BVHttpResponse(-1, LongSeHttp.mApp?.getString(R.string.hs_network_data_exception)
                        ?: "", null)
            }
        } else {
            if (code == 15) {
                ToastUtils.showToast(LongSeHttp.mApp, msg, 0)
            }
            BVHttpResponse(code, msg, null)
        }
    }
    return BVHttpResponse(-1, "msg", null)
}
