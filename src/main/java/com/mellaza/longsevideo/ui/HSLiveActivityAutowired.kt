/*
 * Copies the "device_id" string extra into the activity, keeping the existing value when there are
 * no extras or no such key.
 */
package com.mellaza.longsevideo.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "device_id" route extra into [HSLiveActivity.mEntranceDeviceId].
 */
class `HSLiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not an HSLiveActivity throws ClassCastException.
        val substitute = target as HSLiveActivity

        substitute.mEntranceDeviceId = substitute.intent.extras?.getString("device_id", substitute.mEntranceDeviceId) ?: substitute.mEntranceDeviceId

    }
}
