/*
 * Writes a DetcetionAlarm as a flat JSON object and adds a key only for each non-null field. The
 * push type and the sound-alarm flag are each written under two keys, messagePushType/eventType
 * and isSoundAlarm/enableSoundAlarm; the second key of each pair is the name
 * HsDeviceConfigJsonDeserializer reads back. HsDeviceAlarmJsonSerializer applies this serializer
 * to each detection alarm.
 */
package com.hs.smart.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.hs.smart.bean.device.config.CameraAlarm
import java.lang.reflect.Type

class HsDetectionAlarmJsonSerializer :JsonSerializer<CameraAlarm.DetcetionAlarm>{
    override fun serialize(
        src: CameraAlarm.DetcetionAlarm?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val json = JsonObject()
        // A null src yields an empty object.
        src?.run {
            messagePushTypeOriginal?.let {
                json.addProperty("messagePushType", it)
                json.addProperty("eventType", it)
            }
            isSoundAlarmOriginal?.let {
                json.addProperty("isSoundAlarm", it)
                json.addProperty("enableSoundAlarm", it)
            }
            alarmSoundTypeOriginal?.let {
                json.addProperty("alarmSoundType", it)
            }
            alarmSoundCount?.let {
                json.addProperty("alarmSoundCount", it)
            }
            linkageAlarmSoundOriginal?.let {
                json.addProperty("linkageAlarmSound", it)
            }
            lightingAlarm?.let {
                json.addProperty("lightingAlarm", it)
            }
        }

        return json

    }
}
