/*
 * Fills CustomWatermarkActivity.mDeviceId from the "device_id" extra of its launch intent when
 * ARouter injection runs on that activity.
 */
package com.xc.sv360.devicesetting.camerasetting

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomWatermarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute: CustomWatermarkActivity = target as CustomWatermarkActivity
        val extras: Bundle? = substitute.intent.extras
        // A missing bundle or key leaves the existing mDeviceId in place.
        substitute.mDeviceId = if ((null == extras)) substitute.mDeviceId else extras.getString("device_id", substitute.mDeviceId)
    }
}
