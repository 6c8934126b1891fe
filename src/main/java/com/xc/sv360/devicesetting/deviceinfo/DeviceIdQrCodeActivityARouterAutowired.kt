/*
 * Copies the device_id intent extra into DeviceIdQrCodeActivity.deviceId when the activity calls
 * ARouter inject in onCreate.
 */
package com.xc.sv360.devicesetting.deviceinfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" suffix of the target's class name
class `DeviceIdQrCodeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceIdQrCodeActivity

        val extras = substitute.intent.extras
        // Without extras, or without the key, deviceId keeps its current value, because that value
        // is also the getString default.
        substitute.deviceId = if (extras == null) substitute.deviceId
            else extras.getString("device_id", substitute.deviceId)
    }
}
