/*
 * Reads the "device_id" string extra from the launching intent into DeviceInfoActivity.deviceId
 * whenever inject is called, and leaves the field as it was when the extra is absent.
 */
package com.xc.sv360.devicesetting.deviceinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceInfoActivity substitute = (DeviceInfoActivity)target;
    // With null extras deviceId is left untouched, and with a missing key the current value comes
    // back as the default.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
  }
}
