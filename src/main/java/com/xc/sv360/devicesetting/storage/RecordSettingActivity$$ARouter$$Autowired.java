/*
 * Fills the record settings screen's fields when the router injects it, taking the device id from
 * the launch intent extras.
 */
package com.xc.sv360.devicesetting.storage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordSettingActivity$$ARouter$$Autowired implements ISyringe {
 private SerializationService serializationService;
@Override
 public void inject(Object target) {
 serializationService = ARouter.getInstance().navigation(SerializationService.class);
RecordSettingActivity substitute = (RecordSettingActivity)target;
// Keeps the current deviceId when the intent has no extras or no "device_id" key.
substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
}
}
