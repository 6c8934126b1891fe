/*
 * Copies launch extras into DeviceSettingsActivity's fields when ARouter.inject is called on it:
 * "device_id" goes to deviceId and "device_setting_detection" goes to intent. A field keeps its
 * current value when the intent has no extras or the key is missing.
 */
package com.xc.sv360.devicesetting

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceSettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast is unconditional, so calling inject with any other target throws
        // ClassCastException.
        val substitute: DeviceSettingsActivity = target as DeviceSettingsActivity
        val bundle: Bundle? = substitute.getIntent().extras
        substitute.deviceId =
            if (null == bundle) substitute.deviceId else bundle.getString("device_id", substitute.deviceId)
        substitute.intent =
            if (null == bundle) substitute.intent else bundle.getString("device_setting_detection", substitute.intent)
    }
}
