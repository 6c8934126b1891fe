/*
 * Registers the single route group "hsvipservices" in the caller's map, so its routes class can be
 * found by group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$hsvipservices implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hsvipservices", ARouter$$Group$$hsvipservices.class);
  }
}
