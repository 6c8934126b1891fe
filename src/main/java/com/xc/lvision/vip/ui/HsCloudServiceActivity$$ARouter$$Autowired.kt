/*
 * Fills HsCloudServiceActivity's launch fields from its intent extras through ARouter's ISyringe
 * hook. inject casts the target, then copies each string extra only when an extras bundle exists,
 * passing the field's current value as the default so absent keys change nothing.
 */
package com.xc.lvision.vip.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsCloudServiceActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException here.
        `object` as HsCloudServiceActivity
        // With no extras the field keeps its declared value, so startIntent stays "1".
        `object`.mDeviceIotId = if (`object`.intent.extras == null ) `object`.mDeviceIotId else `object`.intent.extras?.getString("iotid",`object`.mDeviceIotId)
        `object`.startIntent = if (`object`.intent.extras == null ) `object`.startIntent else `object`.intent.extras?.getString("cloud_intent",`object`.startIntent)
        `object`.targetPackageId = if (`object`.intent.extras == null ) `object`.targetPackageId else `object`.intent.extras?.getString("cloud_package_id", `object`.targetPackageId)
        // getIntExtra needs no bundle check; a missing key returns the current targetConfigId, -1
        // by default.
        `object`.targetConfigId = `object`.intent.getIntExtra("cloud_config_id",`object`.targetConfigId)
        `object`.backToMineFragment =  if (`object`.intent.extras == null ) `object`.backToMineFragment else `object`.intent.extras?.getString("cloud_back_intent", `object`.backToMineFragment)

    }
}
