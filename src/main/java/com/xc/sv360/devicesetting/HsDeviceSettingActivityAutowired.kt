/*
 * Fills HsDeviceSettingActivity.mDeviceId from the "device_id" launch extra when ARouter.inject is
 * called on it. The field is left unchanged if there are no extras or the key is absent.
 */
package com.xc.sv360.devicesetting

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsDeviceSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: HsDeviceSettingActivity = target as HsDeviceSettingActivity
        // Here intent is the activity's launch Intent, because this activity declares no field of
        // that name.
        val bundle: Bundle? = substitute.intent.extras
        substitute.mDeviceId =
            if (null == bundle) substitute.mDeviceId else bundle.getString("device_id", substitute.mDeviceId)
    }
}
