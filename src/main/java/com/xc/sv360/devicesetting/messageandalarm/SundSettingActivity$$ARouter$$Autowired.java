/*
 * Copies the launch extras into SundSettingActivity: the string "device_id" goes into deviceId and
 * the int "settingType" goes into settingType. When an extra is absent, the field keeps its
 * current value.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class SundSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SundSettingActivity substitute = (SundSettingActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    substitute.settingType = substitute.getIntent().getIntExtra("settingType", substitute.settingType);
  }
}
