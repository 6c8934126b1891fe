/*
 * Router injector that copies the device_id extra into HsAlbumActivity.mDeviceId when the activity
 * calls inject.
 */
package com.hs.main.album

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * A-Router 按类名查找此注入器，为 HsAlbumActivity 注入 device_id 参数
 * */
class `HsAlbumActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target.
        val substitute: HsAlbumActivity = target as HsAlbumActivity
        // Missing extras or a missing key keep the field's current value.
        substitute.mDeviceId = substitute.intent.extras
            ?.getString("device_id", substitute.mDeviceId)
            ?: substitute.mDeviceId
    }
}
