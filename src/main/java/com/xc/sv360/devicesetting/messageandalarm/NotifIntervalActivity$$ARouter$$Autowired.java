/*
 * Fills NotifIntervalActivity.deviceId from the intent's device_id extra when ARouter.inject runs
 * on that activity.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotifIntervalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotifIntervalActivity substitute = (NotifIntervalActivity)target;
    // With no extras, or no device_id key, the field keeps whatever value it already had.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
  }
}
