/*
 * Reads HsDeviceConfig with a plain Gson, then copies values between alarm fields. alarmEnable
 * goes into cameraAlarmEnable, and for each detection alarm eventType goes into messagePushType
 * and enableSoundAlarm goes into isSoundAlarm.
 */
package com.hs.smart.util

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.hs.smart.bean.device.config.HsDeviceConfig
import java.lang.reflect.Type

class HsDeviceConfigJsonDeserializer : JsonDeserializer<HsDeviceConfig> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): HsDeviceConfig {
        // A new Gson has no adapter for HsDeviceConfig, so this deserializer is not entered again.
        val bean = Gson().fromJson(json, HsDeviceConfig::class.java)
        bean.localAlarm?.let {
            it.cameraAlarmEnable = it.alarmEnable
            val detectionAlarm = it.detectionAlarm
            for (detcetionAlarm in detectionAlarm) {
                // eventType and enableSoundAlarm feed the fields that the serializers write back.
                detcetionAlarm.messagePushType = detcetionAlarm.eventType
                detcetionAlarm.isSoundAlarm = detcetionAlarm.enableSoundAlarm
            }
            // After this line, cameraAlarm and localAlarm refer to the same object.
            bean.cameraAlarm = it
        }
        return bean
    }
}
