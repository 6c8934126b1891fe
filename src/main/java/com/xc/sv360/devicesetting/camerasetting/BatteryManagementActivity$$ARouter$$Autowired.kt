/*
 * Copies the "device_id" string extra from a BatteryManagementActivity's launch intent into its
 * mDeviceId field whenever ARouter injection is run on that activity.
 */
package com.xc.sv360.devicesetting.camerasetting

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BatteryManagementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a
        // BatteryManagementActivity.
        val substitute: BatteryManagementActivity = target as BatteryManagementActivity
        val extras: Bundle? = substitute.intent.extras
        // With no extras bundle, or no "device_id" entry, mDeviceId keeps its current value, so it
        // stays null when nothing was passed.
        substitute.mDeviceId = if ((null == extras)) substitute.mDeviceId else extras.getString("device_id", substitute.mDeviceId)
    }
}
