/*
 * Copies the device_id string extra into FlickerSettingActivity.mDeviceId when ARouter injects the
 * activity.
 */
package com.xc.sv360.devicesetting.camerasetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting FlickerSettingActivity
class `FlickerSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FlickerSettingActivity
        // A missing extras bundle or a missing key leaves the field unchanged, because both the
        // default and the elvis fall back to it.
        substitute.mDeviceId = substitute.intent.extras?.getString("device_id", substitute.mDeviceId)
            ?: substitute.mDeviceId
    }
}
