package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hs.main.account.ResetPasswordActivity;
import com.hs.main.album.HsAlbumActivity;
import com.hs.main.device.group.HsDeviceGroupManageActivity;
import com.hs.main.friends.HsFriendsManagerActivity;
import com.hs.main.share.HsDeviceShareManagerActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ACCOUNT and PASSWORD_MODE_TYPE both use code 8.
    atlas.put("/main/account/resetpassword", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/main/account/resetpassword", "main", new java.util.HashMap<String, Integer>(){{put("ACCOUNT", 8); put("PASSWORD_MODE_TYPE", 8); }}, -1, -2147483648));
    // Only device_id, with code 8, is declared for the album list.
    atlas.put("/main/album/list", RouteMeta.build(RouteType.ACTIVITY, HsAlbumActivity.class, "/main/album/list", "main", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // DEVICE_GROUP_LIST uses code 9, the only code 9 in this group.
    atlas.put("/main/devicegroup/manage", RouteMeta.build(RouteType.ACTIVITY, HsDeviceGroupManageActivity.class, "/main/devicegroup/manage", "main", new java.util.HashMap<String, Integer>(){{put("DEVICE_GROUP_LIST", 9); }}, -1, -2147483648));
    // FRIEND_PAGE uses code 3.
    atlas.put("/main/friends/manager", RouteMeta.build(RouteType.ACTIVITY, HsFriendsManagerActivity.class, "/main/friends/manager", "main", new java.util.HashMap<String, Integer>(){{put("FRIEND_PAGE", 3); }}, -1, -2147483648));
    // device_id and share_method both use code 8.
    atlas.put("/main/sharedevice/manager", RouteMeta.build(RouteType.ACTIVITY, HsDeviceShareManagerActivity.class, "/main/sharedevice/manager", "main", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("share_method", 8); }}, -1, -2147483648));
  }
}
