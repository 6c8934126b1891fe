/*
 * Serializes HsDeviceConfig through a separate Gson that uses HsDeviceAlarmJsonSerializer for
 * CameraAlarm. It parses the output back into a JsonObject and repeats the cameraAlarm element
 * under localAlarm, the key HsDeviceConfigJsonDeserializer reads. A null src or a null context
 * yields an empty object.
 */
package com.hs.smart.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.hs.smart.bean.device.config.CameraAlarm
import com.hs.smart.bean.device.config.HsDeviceConfig
import java.lang.reflect.Type

class HsDeviceConfigJsonSerializer : JsonSerializer<HsDeviceConfig> {
    override fun serialize(
        src: HsDeviceConfig?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {

        src?.run {
            // 从源对象中构造 JSON
            var result: JsonObject? = null
            context?.run {
                // 创建自定义 Gson 并注册适配器
                val customGson =
                    GsonBuilder()
                        .registerTypeAdapter(CameraAlarm::class.java, HsDeviceAlarmJsonSerializer())
                        .create()
                // customGson has no adapter for HsDeviceConfig, so src is written by reflection
                // and does not come back through this serializer.
                val jsonObj = JsonParser.parseString(customGson.toJson(src)).asJsonObject
                val alarmObj = jsonObj.get("cameraAlarm")
                alarmObj?.run {
                    // The same element now sits under both keys.
                    jsonObj.add("localAlarm", this)
                }
                result = jsonObj
            }
            result?.run {
                return this
            }
        }
        return JsonObject()
    }
}
