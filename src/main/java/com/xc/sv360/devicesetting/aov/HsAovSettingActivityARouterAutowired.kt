/*
 * Copies the "device_id" and "set_type" string extras into the matching fields of
 * HsAovSettingActivity when ARouter injects that activity.
 */
package com.xc.sv360.devicesetting.aov

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsAovSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: HsAovSettingActivity = `object` as HsAovSettingActivity
        // When the intent has no extras bundle, or the key is absent, the field keeps its current
        // value, because that value is also passed as getString's default.
        substitute.mDeviceId =
            if (substitute.intent.extras == null) substitute.mDeviceId else substitute.intent.extras!!.getString(
                "device_id",
                substitute.mDeviceId
            )
        substitute.mSetType =
            if (substitute.intent.extras == null) substitute.mSetType else substitute.intent.extras!!
                .getString("set_type", substitute.mSetType)
    }
}
