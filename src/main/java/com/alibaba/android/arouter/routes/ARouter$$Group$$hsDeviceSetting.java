package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xc.sv360.devicesetting.DeviceSettingsActivity;
import com.xc.sv360.devicesetting.aov.HsAovSettingActivity;
import com.xc.sv360.devicesetting.call.CallSettingActivity;
import com.xc.sv360.devicesetting.camerasetting.AutoTrackSettingActivity;
import com.xc.sv360.devicesetting.camerasetting.BatteryManagementActivity;
import com.xc.sv360.devicesetting.camerasetting.CameraSettingActivity;
import com.xc.sv360.devicesetting.camerasetting.CustomWatermarkActivity;
import com.xc.sv360.devicesetting.camerasetting.DetectionAreaActivity;
import com.xc.sv360.devicesetting.camerasetting.FlickerSettingActivity;
import com.xc.sv360.devicesetting.camerasetting.ImageFlipActivity;
import com.xc.sv360.devicesetting.camerasetting.IntelligentDetectionActivity;
import com.xc.sv360.devicesetting.camerasetting.IntercomModeActivity;
import com.xc.sv360.devicesetting.camerasetting.NithtModeActivity;
import com.xc.sv360.devicesetting.camerasetting.TimeZoneSettingActivity;
import com.xc.sv360.devicesetting.camerasetting.VolumeSettingActivity;
import com.xc.sv360.devicesetting.camerasetting.WifiSettingActivity;
import com.xc.sv360.devicesetting.deviceinfo.DeviceIdQrCodeActivity;
import com.xc.sv360.devicesetting.deviceinfo.DeviceInfoActivity;
import com.xc.sv360.devicesetting.messageandalarm.HsCustomAlarmRecordActivity;
import com.xc.sv360.devicesetting.messageandalarm.NotifIntervalActivity;
import com.xc.sv360.devicesetting.messageandalarm.SoundSelectActivity;
import com.xc.sv360.devicesetting.messageandalarm.SundSettingActivity;
import com.xc.sv360.devicesetting.ota.HsOTAActivity;
import com.xc.sv360.devicesetting.storage.AddRecordTimeActivity;
import com.xc.sv360.devicesetting.storage.RecordSettingActivity;
import com.xc.sv360.devicesetting.storage.RecordTypeSettingActivity;

import java.util.Map;

public class ARouter$$Group$$hsDeviceSetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The custom alarm and OTA routes sit directly under /device, while the rest sit under
    // /device/setting. Every route ends with -1 and -2147483648, which is Integer.MIN_VALUE, as
    // the priority and extra arguments of RouteMeta.build.
    atlas.put("/hsDeviceSetting/device/customalarm", RouteMeta.build(RouteType.ACTIVITY, HsCustomAlarmRecordActivity.class, "/hsdevicesetting/device/customalarm", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/ota", RouteMeta.build(RouteType.ACTIVITY, HsOTAActivity.class, "/hsdevicesetting/device/ota", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // Besides device_id, the main settings screen accepts device_setting_detection, which has the
    // same code 8.
    atlas.put("/hsDeviceSetting/device/setting", RouteMeta.build(RouteType.ACTIVITY, DeviceSettingsActivity.class, "/hsdevicesetting/device/setting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("device_setting_detection", 8); }}, -1, -2147483648));
    // This route declares seven extras: start_time, end_time, plan_type and device_id use code 8,
    // reset_position and record_days use code 3, and record_reset uses code 0. Its map has the
    // most keys of any route in this group.
    atlas.put("/hsDeviceSetting/device/setting/addtime", RouteMeta.build(RouteType.ACTIVITY, AddRecordTimeActivity.class, "/hsdevicesetting/device/setting/addtime", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("start_time", 8); put("record_reset", 0); put("plan_type", 8); put("device_id", 8); put("reset_position", 3); put("end_time", 8); put("record_days", 3); }}, -1, -2147483648));
    // set_type uses code 8, the same code as device_id.
    atlas.put("/hsDeviceSetting/device/setting/aovsetting", RouteMeta.build(RouteType.ACTIVITY, HsAovSettingActivity.class, "/hsdevicesetting/device/setting/aovsetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("set_type", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/autotrack", RouteMeta.build(RouteType.ACTIVITY, AutoTrackSettingActivity.class, "/hsdevicesetting/device/setting/autotrack", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/batterymanagement", RouteMeta.build(RouteType.ACTIVITY, BatteryManagementActivity.class, "/hsdevicesetting/device/setting/batterymanagement", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/callsetting", RouteMeta.build(RouteType.ACTIVITY, CallSettingActivity.class, "/hsdevicesetting/device/setting/callsetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/camerasetting", RouteMeta.build(RouteType.ACTIVITY, CameraSettingActivity.class, "/hsdevicesetting/device/setting/camerasetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // The detection area screen takes four extras: device_id with code 8, cam_index and
    // message_push_type with code 3, and cam_config with code 9, the only code 9 in this group.
    atlas.put("/hsDeviceSetting/device/setting/detectionarea", RouteMeta.build(RouteType.ACTIVITY, DetectionAreaActivity.class, "/hsdevicesetting/device/setting/detectionarea", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("cam_index", 3); put("cam_config", 9); put("message_push_type", 3); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/deviceidqrcode", RouteMeta.build(RouteType.ACTIVITY, DeviceIdQrCodeActivity.class, "/hsdevicesetting/device/setting/deviceidqrcode", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/deviceinfo", RouteMeta.build(RouteType.ACTIVITY, DeviceInfoActivity.class, "/hsdevicesetting/device/setting/deviceinfo", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/flickersetting", RouteMeta.build(RouteType.ACTIVITY, FlickerSettingActivity.class, "/hsdevicesetting/device/setting/flickersetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/flip", RouteMeta.build(RouteType.ACTIVITY, ImageFlipActivity.class, "/hsdevicesetting/device/setting/flip", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // message_push_type is declared here with code 3, matching its code in the detection area
    // route.
    atlas.put("/hsDeviceSetting/device/setting/intelligence", RouteMeta.build(RouteType.ACTIVITY, IntelligentDetectionActivity.class, "/hsdevicesetting/device/setting/intelligence", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("message_push_type", 3); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/intercom", RouteMeta.build(RouteType.ACTIVITY, IntercomModeActivity.class, "/hsdevicesetting/device/setting/intercom", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/nightmode", RouteMeta.build(RouteType.ACTIVITY, NithtModeActivity.class, "/hsdevicesetting/device/setting/nightmode", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/notifinterval", RouteMeta.build(RouteType.ACTIVITY, NotifIntervalActivity.class, "/hsdevicesetting/device/setting/notifinterval", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/recordsetting", RouteMeta.build(RouteType.ACTIVITY, RecordSettingActivity.class, "/hsdevicesetting/device/setting/recordsetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // plan_type carries code 8 here and in the add-time route, so both screens declare it with the
    // same code.
    atlas.put("/hsDeviceSetting/device/setting/recordtype", RouteMeta.build(RouteType.ACTIVITY, RecordTypeSettingActivity.class, "/hsdevicesetting/device/setting/recordtype", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("plan_type", 8); put("device_id", 8); }}, -1, -2147483648));
    // The soundselect and soundsetting routes both declare settingType with code 3; the
    // soundsetting key targets SundSettingActivity.
    atlas.put("/hsDeviceSetting/device/setting/soundselect", RouteMeta.build(RouteType.ACTIVITY, SoundSelectActivity.class, "/hsdevicesetting/device/setting/soundselect", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("settingType", 3); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/soundsetting", RouteMeta.build(RouteType.ACTIVITY, SundSettingActivity.class, "/hsdevicesetting/device/setting/soundsetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("settingType", 3); }}, -1, -2147483648));
    // pos_id, with code 3, is the only extra besides device_id for the time zone screen.
    atlas.put("/hsDeviceSetting/device/setting/timezone", RouteMeta.build(RouteType.ACTIVITY, TimeZoneSettingActivity.class, "/hsdevicesetting/device/setting/timezone", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); put("pos_id", 3); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/volume", RouteMeta.build(RouteType.ACTIVITY, VolumeSettingActivity.class, "/hsdevicesetting/device/setting/volume", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    atlas.put("/hsDeviceSetting/device/setting/watermarksetting", RouteMeta.build(RouteType.ACTIVITY, CustomWatermarkActivity.class, "/hsdevicesetting/device/setting/watermarksetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
    // Each parameter map is an anonymous HashMap subclass created inside this instance method, so
    // each one holds a reference to this route group object.
    atlas.put("/hsDeviceSetting/device/setting/wifisetting", RouteMeta.build(RouteType.ACTIVITY, WifiSettingActivity.class, "/hsdevicesetting/device/setting/wifisetting", "hsdevicesetting", new java.util.HashMap<String, Integer>(){{put("device_id", 8); }}, -1, -2147483648));
  }
}
