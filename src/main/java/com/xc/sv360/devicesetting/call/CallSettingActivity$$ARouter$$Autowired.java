/*
 * ARouter runs this injector for CallSettingActivity. It copies the "device_id" string extra from
 * the launching intent into the activity's public deviceId field, keeping the field's current
 * value when there are no extras or no such key. It has to run before deviceId is read, which the
 * activity does by calling inject at the start of onCreate.
 */
package com.xc.sv360.devicesetting.call;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CallSettingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CallSettingActivity substitute = (CallSettingActivity)target;
        substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
    }
}
