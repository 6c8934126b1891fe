/*
 * Writes a CameraAlarm as a JSON object by hand and adds only non-null fields;
 * cameraAlarmEnableOriginal goes under both cameraAlarmEnable and alarmEnable. Detection alarms
 * are serialized one by one through a separate Gson that holds HsDetectionAlarmJsonSerializer. The
 * two sound lists are copied element by element, and schedTime entries go through the calling
 * context. HsDeviceConfigJsonSerializer registers this class for the cameraAlarm field.
 */
package com.hs.smart.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.hs.smart.bean.device.config.CameraAlarm
import java.lang.reflect.Type

class HsDeviceAlarmJsonSerializer :JsonSerializer<CameraAlarm>{
    override fun serialize(src: CameraAlarm?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val json = JsonObject()
        src?.run {
            devLanguage?.let {
                json.addProperty("devLanguage", it)
            }
            cameraAlarmEnableOriginal?.let {
                json.addProperty("cameraAlarmEnable", it)
                json.addProperty("alarmEnable", it)
            }
            detectionAlarm?.let {
                val array = JsonArray()
                // With a null context the loop is skipped, but detectionAlarm is still written, as
                // an empty array.
                context?.run {
                    // 创建自定义 Gson 并注册适配器
                    val customGson = GsonBuilder()
                        .registerTypeAdapter(
                            CameraAlarm.DetcetionAlarm::class.java,
                            HsDetectionAlarmJsonSerializer()
                        )
                        .create()

                    for (element in it) {
                        // Each element is written to a JSON string and parsed back, so it can be
                        // added to the JsonArray.
                        val detectionAlarm = customGson.toJson(element)
                        val elementAsJsonElement = JsonParser.parseString(detectionAlarm)
                        array.add(elementAsJsonElement)
                    }
                }

                json.add("detectionAlarm", array)
            }

            alarmSounds?.let {
                val array = JsonArray()
                for (element in it) {
                    array.add(element)
                }
                json.add("alarmSounds", array)
            }

            customAlarmSounds?.let {
                val array = JsonArray()
                for (element in it) {
                    array.add(element)
                }
                json.add("customAlarmSounds", array)
            }
            schedTime?.let {
                // Unlike detectionAlarm, schedTime is left out entirely when the context is null.
                context?.run {
                    val array = JsonArray()
                    for (element in it) {
                        // The one-argument serialize belongs to the context, so each entry uses
                        // the adapters of the Gson that invoked this serializer.
                        array.add(serialize(element))
                    }
                    json.add("schedTime", array)
                }
            }

        }
        return json
    }
}
