/*
 * Fills the manage activity's mGroupList from the serializable "DEVICE_GROUP_LIST" extra of its
 * intent when ARouter injects it.
 */
package com.hs.main.device.group

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.bean.response.DeviceGroup

// ARouter finds this injector by its class name
class `HsDeviceGroupManageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    // Looks up ARouter's serialization service and keeps it in the field. The list read below does
    // not use it.
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as HsDeviceGroupManageActivity
    // The cast to a nullable list yields null when the extra is absent.
    substitute.mGroupList = substitute.getIntent().getSerializableExtra("DEVICE_GROUP_LIST") as ArrayList<DeviceGroup>?
  }
}
