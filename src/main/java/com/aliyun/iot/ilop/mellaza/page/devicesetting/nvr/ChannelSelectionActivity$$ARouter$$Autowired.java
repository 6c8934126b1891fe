/*
 * When inject is given a ChannelSelectionActivity, it copies the "device_id" intent extra into
 * that activity's mDeviceUniqueId. If the intent has no extras or no such key, the field keeps its
 * current value.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target has to be a ChannelSelectionActivity, or this cast throws ClassCastException.
    ChannelSelectionActivity substitute = (ChannelSelectionActivity)target;
    substitute.mDeviceUniqueId = substitute.getIntent().getExtras() == null ? substitute.mDeviceUniqueId : substitute.getIntent().getExtras().getString("device_id", substitute.mDeviceUniqueId);
  }
}
