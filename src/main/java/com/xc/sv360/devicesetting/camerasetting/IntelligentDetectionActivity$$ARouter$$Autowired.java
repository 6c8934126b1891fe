/*
 * Copies the "device_id" and "message_push_type" intent extras into the matching public fields of
 * the IntelligentDetectionActivity given to inject, which that activity triggers through ARouter
 * at the start of onCreate.
 */
package com.xc.sv360.devicesetting.camerasetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntelligentDetectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntelligentDetectionActivity substitute = (IntelligentDetectionActivity)target;
    // With no extras bundle or no such key, deviceId keeps its current value.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    substitute.messagePushType = substitute.getIntent().getIntExtra("message_push_type", substitute.messagePushType);
  }
}
