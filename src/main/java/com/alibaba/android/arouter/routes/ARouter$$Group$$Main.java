package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity;
import com.aliyun.iot.ilop.mellaza.page.my.contact.QRActivity;

import java.util.Map;

public class ARouter$$Group$$Main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MainActivity declares no extras, so its parameter map is null rather than empty; group
    // "main" is also set by ARouter$$Group$$main.
    atlas.put("/Main/Main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main/activity", "main", null, -1, -2147483648));
    atlas.put("/Main/QR/activity", RouteMeta.build(RouteType.ACTIVITY, QRActivity.class, "/main/qr/activity", "main", new java.util.HashMap<String, Integer>(){{put("startMode", 3); put("deviceInfo", 9); }}, -1, -2147483648));
  }
}
