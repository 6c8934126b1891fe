/*
 * Copies intent extras into a WebActivity's routed fields when ARouter injects it: "ktype_c" into
 * type, "url" into urlLink and "web_title" into mTitle. Each field keeps its current value when
 * its extra is absent.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("ktype_c", substitute.type);
    // A null extras bundle leaves both string fields as they were instead of reading from it.
    substitute.urlLink = substitute.getIntent().getExtras() == null ? substitute.urlLink : substitute.getIntent().getExtras().getString("url", substitute.urlLink);
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("web_title", substitute.mTitle);
  }
}
