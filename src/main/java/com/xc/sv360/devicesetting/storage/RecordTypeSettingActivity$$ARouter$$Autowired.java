/*
 * Copies the "device_id" and "plan_type" intent extras into the matching public fields of the
 * RecordTypeSettingActivity passed in as target. A field keeps its current value when the activity
 * has no extras or the key is missing. It also looks up a SerializationService through ARouter.
 */
package com.xc.sv360.devicesetting.storage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordTypeSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordTypeSettingActivity substitute = (RecordTypeSettingActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    substitute.planType = substitute.getIntent().getExtras() == null ? substitute.planType : substitute.getIntent().getExtras().getString("plan_type", substitute.planType);
  }
}
