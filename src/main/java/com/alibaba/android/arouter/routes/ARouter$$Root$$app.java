/*
 * Adds three route group names to a caller-supplied map, each mapped to the class that holds that
 * group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any entry already stored under the same group name.
    routes.put("Main", ARouter$$Group$$Main.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("smarthub", ARouter$$Group$$smarthub.class);
  }
}
