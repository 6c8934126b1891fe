package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mellaza.longsevideo.ui.HSLiveActivity;

import java.util.Map;

public class ARouter$$Group$$hsMedia implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only device_id is declared, with code 8.
    atlas.put("/hsMedia/nvr/live", RouteMeta.build(RouteType.ACTIVITY, HSLiveActivity.class, "/hsmedia/nvr/live", "hsmedia", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
  }
}
