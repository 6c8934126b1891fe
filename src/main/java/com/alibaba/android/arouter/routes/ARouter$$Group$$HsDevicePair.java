/*
 * Registers one pairing screen in the atlas map given to loadInto, so the router can resolve its
 * path to HsDevicePairingActivity and the extra keys that screen accepts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hs.devicepair.ui.HsDevicePairingActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so that the router can call loadInto and have this group add its routes
 * to a map it supplies.
 */
public class ARouter$$Group$$HsDevicePair implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case, but the stored path and group are lowercase; device_id and
    // smart_hub_device_id share type code 8.
    atlas.put("/HsDevicePair/pair/entrance", RouteMeta.build(RouteType.ACTIVITY, HsDevicePairingActivity.class, "/hsdevicepair/pair/entrance", "hsdevicepair", new java.util.HashMap<String, Integer>(){{put("DEVICE_TYPE", 3); put("device_id", 8); put("SHOW_GUILD", 0); put("smart_hub_device_id", 8); put("DEVICE_PAIR_MODE", 3); }}, -1, -2147483648));
  }
}
