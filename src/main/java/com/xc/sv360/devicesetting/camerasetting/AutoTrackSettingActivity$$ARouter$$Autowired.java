/*
 * Copies the "device_id" intent extra into AutoTrackSettingActivity.deviceId when
 * ARouter.getInstance().inject is called on that activity. If the intent has no extras, or the
 * extras lack that key, deviceId keeps the value it already had.
 */
package com.xc.sv360.devicesetting.camerasetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AutoTrackSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AutoTrackSettingActivity substitute = (AutoTrackSettingActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
  }
}
