/*
 * Fills a SoundSelectActivity's deviceId and settingType from the launching intent, reading the
 * "device_id" string and the "settingType" int, and keeps each field's current value when its
 * extra is absent.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SoundSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SoundSelectActivity substitute = (SoundSelectActivity)target;
    // The null check guards only the bundle lookup, because getIntExtra returns the default by
    // itself when the intent has no extras.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    substitute.settingType = substitute.getIntent().getIntExtra("settingType", substitute.settingType);
  }
}
