/*
 * Copies the launching intent's "device_id" and "channel" string extras into the activity's
 * fields. A field keeps its current value when the bundle or that extra is absent.
 */
package com.aliyun.iot.ilop.mellaza.page.home.smarthub

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into HsSmartHubManagerActivity; ARouter looks this class up by name.
 */
public open class `HsSmartHubManagerActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if any other target type is passed; after it, target is smart-cast for
        // the two assignments.
        target as HsSmartHubManagerActivity
        target.mDeviceId = target.intent.extras?.getString("device_id", target.mDeviceId) ?: target.mDeviceId
        target.mAddChannel = target.intent.extras?.getString("channel", target.mAddChannel) ?: target.mAddChannel
    }
}
