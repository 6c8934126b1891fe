/*
 * Copies the device_id and share_method string extras from the intent into the fields of
 * HsDeviceShareManagerActivity when ARouter injects it. If an extra or the whole extras bundle is
 * missing, the field keeps its current value. The target must be that activity, or the cast
 * throws.
 */
package com.hs.main.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsDeviceShareManagerActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HsDeviceShareManagerActivity
        substitute.mDeviceId =
            substitute.intent.extras?.getString("device_id", substitute.mDeviceId)
                ?: substitute.mDeviceId
        substitute.mShareMode =
            substitute.intent.extras?.getString("share_method", substitute.mShareMode)
                ?: substitute.mShareMode
    }
}
