/*
 * Fills HsDevicePairingActivity's launch fields from its intent: two strings come from the extras
 * bundle, and two ints and a boolean come from intent extras. Each field passes its own current
 * value as the default, so it is left unchanged when the extra is absent.
 */
package com.hs.devicepair.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsDevicePairingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * inject expects the activity itself, and any other object fails the cast. The two string
     * fields also keep their values when the intent has no extras bundle at all, because the null
     * check skips getString.
     */
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(
                SerializationService::class.java
            )

        //获取对应类
        val substitute = `object` as HsDevicePairingActivity

        //具体赋值
        substitute.mDeviceId =
            if (substitute.intent.extras == null) substitute.mDeviceId else substitute.intent.extras!!
                .getString(
                    "device_id", substitute.mDeviceId
                )

        substitute.mSmartHubDeviceId =
            if (substitute.intent.extras == null) substitute.mSmartHubDeviceId else substitute.intent.extras!!
                .getString(
                    "smart_hub_device_id", substitute.mSmartHubDeviceId
                )

        substitute.mDevicePairMode =
            substitute.intent.getIntExtra("DEVICE_PAIR_MODE", substitute.mDevicePairMode)

        substitute.mDeviceType =
            substitute.intent.getIntExtra("DEVICE_TYPE", substitute.mDeviceType)


        substitute.mShowGuild =
            substitute.intent.getBooleanExtra("SHOW_GUILD", substitute.mShowGuild)

    }
}
