package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aliyun.iot.ilop.mellaza.page.home.smarthub.HsSmartHubManagerActivity;

import java.util.Map;

public class ARouter$$Group$$smarthub implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // device_id and channel both use code 8.
    atlas.put("/smarthub/home", RouteMeta.build(RouteType.ACTIVITY, HsSmartHubManagerActivity.class, "/smarthub/home", "smarthub", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("channel", 8); }}, -1, -2147483648));
  }
}
