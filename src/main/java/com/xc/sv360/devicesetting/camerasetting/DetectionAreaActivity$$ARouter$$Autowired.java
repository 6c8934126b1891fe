/*
 * Copies the launch intent's extras into a DetectionAreaActivity's public fields when ARouter
 * injects it: the device id, the camera index, the message push type and the serialized camera
 * config. For a missing key, each of the first three fields keeps the value it already held. The
 * camera config is read directly from the intent and is null when that extra is absent.
 */
package com.xc.sv360.devicesetting.camerasetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.bean.device.config.IntelligentDetection;

public class DetectionAreaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetectionAreaActivity substitute = (DetectionAreaActivity)target;
    // getExtras() is checked first because Bundle.getString cannot be called on a null Bundle,
    // while Intent.getIntExtra already falls back to its default when there are no extras.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    substitute.index = substitute.getIntent().getIntExtra("cam_index", substitute.index);
    substitute.messagePushType = substitute.getIntent().getIntExtra("message_push_type", substitute.messagePushType);
    substitute.config = (IntelligentDetection.CameraConfig) substitute.getIntent().getSerializableExtra("cam_config");
  }
}
