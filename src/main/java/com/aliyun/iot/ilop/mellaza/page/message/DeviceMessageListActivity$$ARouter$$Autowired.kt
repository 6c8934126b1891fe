package com.aliyun.iot.ilop.mellaza.page.message

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the route extras into DeviceMessageListActivity; ARouter looks this class up by name.
 */
public open class `DeviceMessageListActivity$$ARouter$$Autowired`: ISyringe {

    override fun inject(target: Any?) {
        target as DeviceMessageListActivity
        // The current field value is the default. A missing extras bundle or key leaves the field
        // unchanged.
        target.mDeviceId = target.intent.extras?.getString("device_id", target.mDeviceId) ?: target.mDeviceId
    }
}
