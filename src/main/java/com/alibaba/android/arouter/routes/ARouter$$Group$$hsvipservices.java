package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xc.lvision.vip.ui.HsCloudServiceActivity;

import java.util.Map;

public class ARouter$$Group$$hsvipservices implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Of the five extras, cloud_config_id uses code 3 and the other four use code 8; this screen
    // names its device key iotid, not device_id.
    atlas.put("/hsvipservices/cloud/service", RouteMeta.build(RouteType.ACTIVITY, HsCloudServiceActivity.class, "/hsvipservices/cloud/service", "hsvipservices", new java.util.HashMap<String, Integer>(){{put("cloud_config_id", 3); put("cloud_back_intent", 8); put("iotid", 8); put("cloud_intent", 8); put("cloud_package_id", 8); }}, -1, -2147483648));
  }
}
