/*
 * When ARouter injects NVRChannelSettingsActivity, copies the "device_id" intent extra into its
 * mChannelDeviceUniqueId.
 */
package com.aliyun.iot.ilop.mellaza.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `NVRChannelSettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as NVRChannelSettingsActivity
        // If there are no extras or no "device_id" key, the field keeps its current value, which
        // getString receives as its default.
        substitute.mChannelDeviceUniqueId = if (substitute.intent.extras == null) substitute.mChannelDeviceUniqueId else substitute.intent.extras!!.getString("device_id", substitute.mChannelDeviceUniqueId)
    }
}
