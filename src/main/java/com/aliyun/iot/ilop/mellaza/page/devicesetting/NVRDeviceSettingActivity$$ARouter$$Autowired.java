/*
 * Fills NVRDeviceSettingActivity's mDeviceId from the launching intent's "device_id" extra after
 * looking up ARouter's serialization service; with no extras or no such key the field keeps its
 * current value.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NVRDeviceSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NVRDeviceSettingActivity substitute = (NVRDeviceSettingActivity)target;
    substitute.mDeviceId = substitute.getIntent().getExtras() == null ? substitute.mDeviceId : substitute.getIntent().getExtras().getString("device_id", substitute.mDeviceId);
  }
}
