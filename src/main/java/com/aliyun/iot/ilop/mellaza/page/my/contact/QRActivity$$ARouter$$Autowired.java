/*
 * Injects launch extras into a QRActivity. startMode keeps its current value when the "startMode"
 * extra is absent. deviceInfoForToken is always assigned from the "deviceInfo" extra, which is
 * null when that extra is missing.
 */
package com.aliyun.iot.ilop.mellaza.page.my.contact;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.bean.response.DeviceInfoForToken;

public class QRActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looked up on every inject call, though inject itself does not read it afterwards.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        QRActivity substitute = (QRActivity)target;
        substitute.startMode = substitute.getIntent().getIntExtra("startMode", substitute.startMode);
        substitute.deviceInfoForToken = (com.hs.smart.bean.response.DeviceInfoForToken) substitute.getIntent().getSerializableExtra("deviceInfo");
    }
}
