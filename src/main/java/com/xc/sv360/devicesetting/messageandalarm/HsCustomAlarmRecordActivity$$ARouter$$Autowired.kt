/*
 * Copies the "device_id" string extra from the launching intent into
 * HsCustomAlarmRecordActivity.mDeviceId when ARouter injects that activity.
 */
package com.xc.sv360.devicesetting.messageandalarm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsCustomAlarmRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as HsCustomAlarmRecordActivity
        // A missing extras bundle or missing key leaves mDeviceId at its current value.
        substitute.mDeviceId = substitute.intent.extras?.getString("device_id",  substitute.mDeviceId) ?:   substitute.mDeviceId

    }
}
