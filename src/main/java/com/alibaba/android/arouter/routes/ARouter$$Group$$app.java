package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity;
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRDeviceSettingActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.ChannelSelectionActivity;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListActivity;
import com.aliyun.iot.ilop.mellaza.ui.NVRChannelSettingsActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Login2Activity is the only route in this group whose parameter map is null.
    atlas.put("/app/account/login", RouteMeta.build(RouteType.ACTIVITY, Login2Activity.class, "/app/account/login", "app", null, -1, -2147483648));
    // Four routes, channel setting, message list, NVR setting and NVR share, declare only
    // device_id, always with code 8.
    atlas.put("/app/channel/setting", RouteMeta.build(RouteType.ACTIVITY, NVRChannelSettingsActivity.class, "/app/channel/setting", "app", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // device_id and key_identity_id share code 8, while device carries code 9, a different code
    // from the two id keys.
    atlas.put("/app/device/live", RouteMeta.build(RouteType.ACTIVITY, DevicePreviewActivity.class, "/app/device/live", "app", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("key_identity_id", 8); put("device", 9); }}, -1, -2147483648));
    atlas.put("/app/device/messagelist", RouteMeta.build(RouteType.ACTIVITY, DeviceMessageListActivity.class, "/app/device/messagelist", "app", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/app/nvr/setting", RouteMeta.build(RouteType.ACTIVITY, NVRDeviceSettingActivity.class, "/app/nvr/setting", "app", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/app/nvr/share", RouteMeta.build(RouteType.ACTIVITY, ChannelSelectionActivity.class, "/app/nvr/share", "app", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // ktype_c uses code 3, while web_title and url use code 8; the three keys sit in a HashMap, so
    // their put order does not matter for lookup.
    atlas.put("/app/web/webactivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web/webactivity", "app", new java.util.HashMap<String, Integer>(){{put("ktype_c", 3); put("web_title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
