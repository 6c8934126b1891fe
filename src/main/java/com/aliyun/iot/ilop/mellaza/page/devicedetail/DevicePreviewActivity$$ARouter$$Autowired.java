/*
 * Fills a DevicePreviewActivity from its launching intent through ARouter injection. The
 * serialized "device" extra goes to deviceBean, and the "key_identity_id" and "device_id" strings
 * go to identityID and mDeviceUniqueId.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.bean.LongSeDevice;

public class DevicePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DevicePreviewActivity substitute = (DevicePreviewActivity)target;
    // If the extra is absent, deviceBean becomes null. If it holds a Serializable of another
    // class, the cast throws ClassCastException.
    substitute.deviceBean = (LongSeDevice) substitute.getIntent().getSerializableExtra("device");
    // When the intent has no extras or lacks the key, the field keeps the value it already had.
    substitute.identityID = substitute.getIntent().getExtras() == null ? substitute.identityID : substitute.getIntent().getExtras().getString("key_identity_id", substitute.identityID);
    substitute.mDeviceUniqueId = substitute.getIntent().getExtras() == null ? substitute.mDeviceUniqueId : substitute.getIntent().getExtras().getString("device_id", substitute.mDeviceUniqueId);
  }
}
