/*
 * Copies launch extras into AddRecordTimeActivity: the strings "device_id", "plan_type",
 * "start_time" and "end_time", the ints "record_days" and "reset_position", and the boolean
 * "record_reset". Each field keeps its current value when its extra is absent, so field
 * initialisers such as planType "1" act as defaults. String extras are read only when the intent
 * has an extras bundle, while the int and boolean reads fall back to the field value on their own.
 */
package com.xc.sv360.devicesetting.storage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class AddRecordTimeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddRecordTimeActivity substitute = (AddRecordTimeActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    substitute.planType = substitute.getIntent().getExtras() == null ? substitute.planType : substitute.getIntent().getExtras().getString("plan_type", substitute.planType);
    substitute.startTime = substitute.getIntent().getExtras() == null ? substitute.startTime : substitute.getIntent().getExtras().getString("start_time", substitute.startTime);
    substitute.endTime = substitute.getIntent().getExtras() == null ? substitute.endTime : substitute.getIntent().getExtras().getString("end_time", substitute.endTime);
    substitute.days = substitute.getIntent().getIntExtra("record_days", substitute.days);
    substitute.isReset = substitute.getIntent().getBooleanExtra("record_reset", substitute.isReset);
    substitute.resetPosition = substitute.getIntent().getIntExtra("reset_position", substitute.resetPosition);
  }
}
