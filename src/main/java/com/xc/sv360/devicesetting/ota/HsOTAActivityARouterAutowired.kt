/*
 * Copies the "device_id" intent extra into HsOTAActivity.mDeviceId when ARouter injects the
 * activity.
 */
package com.xc.sv360.devicesetting.ota

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsOTAActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(instance: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = instance as HsOTAActivity
        // A missing extras bundle or key keeps the field's current value instead of writing null.
        substitute.mDeviceId = substitute.intent.extras?.getString("device_id", substitute.mDeviceId) ?: substitute.mDeviceId
    }
}
