package com.xc.sv360.devicesetting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.databinding.ActivityBatteryManagementBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityCustomWatermarkBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityDeviceIdQrCodeBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityDeviceInfoBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityFlickerSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityHsAovSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityHsCustomAlarmRecordBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityHsDeviceSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityHsDeviceShareBindingImpl;
import com.xc.sv360.devicesetting.databinding.ActivityHsOtaBindingImpl;
import com.xc.sv360.devicesetting.databinding.DialogWifiConfigBindingImpl;
import com.xc.sv360.devicesetting.databinding.DialogWorkModeDescribeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentAddSleepTimeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentAdvancedSettingsBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentCardNumberRechargeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentDeviceAlarmSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentDeviceSettingsHomeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentDeviceShareByQrCodeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDataRechargeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceAlarmEditBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceEmailSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceEmailSettingHelpBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceLightStatusBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceResetSuccessBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsIntelligentDetectionBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubAdvanceSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubModifyPasswordBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubResetSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubSelectChannelToShareBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubStorageManagerBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubTimeSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmarthubHotspotEditBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsSmarthubHotspotSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsTimeSleepBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentHsWorkModeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentMessagePushBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentShareQrCodeBindingImpl;
import com.xc.sv360.devicesetting.databinding.FragmentSmartHubVolumeSettingBindingImpl;
import com.xc.sv360.devicesetting.databinding.ItemAlarmSchduleBindingImpl;
import com.xc.sv360.devicesetting.databinding.ItemDetectingEventBindingImpl;
import com.xc.sv360.devicesetting.databinding.ItemHsSmartHubChannelShareListBindingImpl;
import com.xc.sv360.devicesetting.databinding.ItemShareSmartHubSelectChannelBindingImpl;
import com.xc.sv360.devicesetting.databinding.ItemSharedAccountBindingImpl;
import com.xc.sv360.devicesetting.databinding.ItemSmarthubChannelMessagePushSwitchBindingImpl;
import com.xc.sv360.devicesetting.databinding.SettingsActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state, so any number of instances behave identically. A layout added to
 * this module has to appear in four places to bind: a local index constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and an InnerLayoutIdLookup
 * entry with the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module". An index of 0 would make that layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYBATTERYMANAGEMENT = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMWATERMARK = 2;

  private static final int LAYOUT_ACTIVITYDEVICEIDQRCODE = 3;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 4;

  private static final int LAYOUT_ACTIVITYFLICKERSETTING = 5;

  private static final int LAYOUT_ACTIVITYHSAOVSETTING = 6;

  private static final int LAYOUT_ACTIVITYHSCUSTOMALARMRECORD = 7;

  private static final int LAYOUT_ACTIVITYHSDEVICESETTING = 8;

  private static final int LAYOUT_ACTIVITYHSDEVICESHARE = 9;

  private static final int LAYOUT_ACTIVITYHSOTA = 10;

  private static final int LAYOUT_DIALOGWIFICONFIG = 11;

  private static final int LAYOUT_DIALOGWORKMODEDESCRIBE = 12;

  private static final int LAYOUT_FRAGMENTADDSLEEPTIME = 13;

  private static final int LAYOUT_FRAGMENTADVANCEDSETTINGS = 14;

  private static final int LAYOUT_FRAGMENTCARDNUMBERRECHARGE = 15;

  private static final int LAYOUT_FRAGMENTDEVICEALARMSETTING = 16;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSHOME = 17;

  private static final int LAYOUT_FRAGMENTDEVICESHAREBYQRCODE = 18;

  private static final int LAYOUT_FRAGMENTHSDATARECHARGE = 19;

  private static final int LAYOUT_FRAGMENTHSDEVICEALARMEDIT = 20;

  private static final int LAYOUT_FRAGMENTHSDEVICEEMAILSETTING = 21;

  private static final int LAYOUT_FRAGMENTHSDEVICEEMAILSETTINGHELP = 22;

  private static final int LAYOUT_FRAGMENTHSDEVICELIGHTSTATUS = 23;

  private static final int LAYOUT_FRAGMENTHSDEVICERESETSUCCESS = 24;

  private static final int LAYOUT_FRAGMENTHSDEVICESETTING = 25;

  private static final int LAYOUT_FRAGMENTHSINTELLIGENTDETECTION = 26;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBADVANCESETTING = 27;

  /**
   * These values are not in declaration order (33 and 34 here, then 29 and 28 below). The numbers
   * follow the order of the layout file names as registered in the static block, where
   * "smart__hub" sorts before "smart_hub" and "smart_hub" before "smarthub". The switch only needs
   * each value to be unique and above zero.
   */
  private static final int LAYOUT_FRAGMENTHSSMARTHUBHOTSPOTEDIT = 33;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBHOTSPOTSETTING = 34;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBMODIFYPASSWORD = 29;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBRESETSETTING = 28;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBSELECTCHANNELTOSHARE = 30;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBSTORAGEMANAGER = 31;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBTIMESETTING = 32;

  private static final int LAYOUT_FRAGMENTHSTIMESLEEP = 35;

  private static final int LAYOUT_FRAGMENTHSWORKMODE = 36;

  private static final int LAYOUT_FRAGMENTMESSAGEPUSH = 37;

  private static final int LAYOUT_FRAGMENTSHAREQRCODE = 38;

  private static final int LAYOUT_FRAGMENTSMARTHUBVOLUMESETTING = 39;

  private static final int LAYOUT_ITEMALARMSCHDULE = 40;

  private static final int LAYOUT_ITEMDETECTINGEVENT = 41;

  private static final int LAYOUT_ITEMHSSMARTHUBCHANNELSHARELIST = 42;

  /**
   * The value 44 is higher than the 43 of the next constant because "item_share_smart..." sorts
   * before "item_shared_account" by file name ('_' sorts before 'd'). Declaration order here does
   * not matter to any lookup.
   */
  private static final int LAYOUT_ITEMSHAREDACCOUNT = 44;

  private static final int LAYOUT_ITEMSHARESMARTHUBSELECTCHANNEL = 43;

  private static final int LAYOUT_ITEMSMARTHUBCHANNELMESSAGEPUSHSWITCH = 45;

  /**
   * 46 is the highest local index and equals the number of layouts, matching the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SETTINGSACTIVITY = 46;

  /**
   * Keyed by R.layout resource id, valued by the local index above. A SparseIntArray avoids boxing
   * int keys, and the initial size of 46 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // For example, R.layout.activity_hs_ota is stored against 10, so a later lookup of that id
    // selects the activity_hs_ota case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_management, LAYOUT_ACTIVITYBATTERYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_watermark, LAYOUT_ACTIVITYCUSTOMWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_id_qr_code, LAYOUT_ACTIVITYDEVICEIDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flicker_setting, LAYOUT_ACTIVITYFLICKERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_aov_setting, LAYOUT_ACTIVITYHSAOVSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_custom_alarm_record, LAYOUT_ACTIVITYHSCUSTOMALARMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_device_setting, LAYOUT_ACTIVITYHSDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_device_share, LAYOUT_ACTIVITYHSDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_ota, LAYOUT_ACTIVITYHSOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifi_config, LAYOUT_DIALOGWIFICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work_mode_describe, LAYOUT_DIALOGWORKMODEDESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_sleep_time, LAYOUT_FRAGMENTADDSLEEPTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_settings, LAYOUT_FRAGMENTADVANCEDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_number_recharge, LAYOUT_FRAGMENTCARDNUMBERRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_alarm_setting, LAYOUT_FRAGMENTDEVICEALARMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_home, LAYOUT_FRAGMENTDEVICESETTINGSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_share_by_qr_code, LAYOUT_FRAGMENTDEVICESHAREBYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_data_recharge, LAYOUT_FRAGMENTHSDATARECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_alarm_edit, LAYOUT_FRAGMENTHSDEVICEALARMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_email_setting, LAYOUT_FRAGMENTHSDEVICEEMAILSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_email_setting_help, LAYOUT_FRAGMENTHSDEVICEEMAILSETTINGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_light_status, LAYOUT_FRAGMENTHSDEVICELIGHTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_reset_success, LAYOUT_FRAGMENTHSDEVICERESETSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_setting, LAYOUT_FRAGMENTHSDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_intelligent_detection, LAYOUT_FRAGMENTHSINTELLIGENTDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart__hub_advance_setting, LAYOUT_FRAGMENTHSSMARTHUBADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart__hub_reset_setting, LAYOUT_FRAGMENTHSSMARTHUBRESETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart_hub_modify_password, LAYOUT_FRAGMENTHSSMARTHUBMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart_hub_select_channel_to_share, LAYOUT_FRAGMENTHSSMARTHUBSELECTCHANNELTOSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart_hub_storage_manager, LAYOUT_FRAGMENTHSSMARTHUBSTORAGEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart_hub_time_setting, LAYOUT_FRAGMENTHSSMARTHUBTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smarthub_hotspot_edit, LAYOUT_FRAGMENTHSSMARTHUBHOTSPOTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smarthub_hotspot_setting, LAYOUT_FRAGMENTHSSMARTHUBHOTSPOTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_time_sleep, LAYOUT_FRAGMENTHSTIMESLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_work_mode, LAYOUT_FRAGMENTHSWORKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_push, LAYOUT_FRAGMENTMESSAGEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_qr_code, LAYOUT_FRAGMENTSHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_hub_volume_setting, LAYOUT_FRAGMENTSMARTHUBVOLUMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm_schdule, LAYOUT_ITEMALARMSCHDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detecting_event, LAYOUT_ITEMDETECTINGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_smart_hub_channel_share_list, LAYOUT_ITEMHSSMARTHUBCHANNELSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_smart_hub_select_channel, LAYOUT_ITEMSHARESMARTHUBSELECTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shared_account, LAYOUT_ITEMSHAREDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smarthub_channel_message_push_switch, LAYOUT_ITEMSMARTHUBCHANNELMESSAGEPUSHSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
  }

  /**
   * Single-root binding entry point. It returns null for layout ids that are not registered here,
   * so a caller can try another mapper. For a registered id it either returns a new binding or
   * throws when the view's tag does not fit.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id belonging to another module, or not a binding layout at all, is absent from
    // the table and comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices are handled. A 0 skips the tag check and the switch entirely and falls
    // through to the null return at the end, so foreign layouts never trigger an exception here.
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout file the view was inflated from. It is read
      // only after the layout id is known to belong to this module.
      final Object tag = view.getTag();
      // A registered layout id with an untagged root view is treated as a hard error rather than a
      // miss, because no correct binding can be chosen for it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout path with the "_0" suffix, and otherwise
      // throws. The literal is placed on the left of equals, so the comparison would not throw
      // even if tag were null. Case order is irrelevant because the switch dispatches on the int
      // value.
      switch(localizedLayoutId) {
        // Worked example: layoutId R.layout.activity_battery_management maps to 1. If the tag is
        // "layout/activity_battery_management_0", a new ActivityBatteryManagementBindingImpl is
        // built from the component and view. If the tag is any other string, such as
        // "layout/activity_hs_ota_0", this case throws instead.
        case  LAYOUT_ACTIVITYBATTERYMANAGEMENT: {
          if ("layout/activity_battery_management_0".equals(tag)) {
            return new ActivityBatteryManagementBindingImpl(component, view);
          }
          // A tag mismatch means the view came from a different layout than layoutId claims.
          // Throwing here, with the received tag in the message, stops a binding from being wired
          // to views it does not match.
          throw new IllegalArgumentException("The tag for activity_battery_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMWATERMARK: {
          if ("layout/activity_custom_watermark_0".equals(tag)) {
            return new ActivityCustomWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEIDQRCODE: {
          if ("layout/activity_device_id_qr_code_0".equals(tag)) {
            return new ActivityDeviceIdQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_id_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_device_info_0".equals(tag)) {
            return new ActivityDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLICKERSETTING: {
          if ("layout/activity_flicker_setting_0".equals(tag)) {
            return new ActivityFlickerSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flicker_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSAOVSETTING: {
          if ("layout/activity_hs_aov_setting_0".equals(tag)) {
            return new ActivityHsAovSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_aov_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSCUSTOMALARMRECORD: {
          if ("layout/activity_hs_custom_alarm_record_0".equals(tag)) {
            return new ActivityHsCustomAlarmRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_custom_alarm_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSDEVICESETTING: {
          if ("layout/activity_hs_device_setting_0".equals(tag)) {
            return new ActivityHsDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSDEVICESHARE: {
          if ("layout/activity_hs_device_share_0".equals(tag)) {
            return new ActivityHsDeviceShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_device_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSOTA: {
          if ("layout/activity_hs_ota_0".equals(tag)) {
            return new ActivityHsOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFICONFIG: {
          if ("layout/dialog_wifi_config_0".equals(tag)) {
            return new DialogWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifi_config is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORKMODEDESCRIBE: {
          if ("layout/dialog_work_mode_describe_0".equals(tag)) {
            return new DialogWorkModeDescribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_work_mode_describe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSLEEPTIME: {
          if ("layout/fragment_add_sleep_time_0".equals(tag)) {
            return new FragmentAddSleepTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_sleep_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDSETTINGS: {
          if ("layout/fragment_advanced_settings_0".equals(tag)) {
            return new FragmentAdvancedSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDNUMBERRECHARGE: {
          if ("layout/fragment_card_number_recharge_0".equals(tag)) {
            return new FragmentCardNumberRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_number_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEALARMSETTING: {
          if ("layout/fragment_device_alarm_setting_0".equals(tag)) {
            return new FragmentDeviceAlarmSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_alarm_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSHOME: {
          if ("layout/fragment_device_settings_home_0".equals(tag)) {
            return new FragmentDeviceSettingsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESHAREBYQRCODE: {
          if ("layout/fragment_device_share_by_qr_code_0".equals(tag)) {
            return new FragmentDeviceShareByQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_share_by_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDATARECHARGE: {
          if ("layout/fragment_hs_data_recharge_0".equals(tag)) {
            return new FragmentHsDataRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_data_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEALARMEDIT: {
          if ("layout/fragment_hs_device_alarm_edit_0".equals(tag)) {
            return new FragmentHsDeviceAlarmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_alarm_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEEMAILSETTING: {
          if ("layout/fragment_hs_device_email_setting_0".equals(tag)) {
            return new FragmentHsDeviceEmailSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_email_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEEMAILSETTINGHELP: {
          if ("layout/fragment_hs_device_email_setting_help_0".equals(tag)) {
            return new FragmentHsDeviceEmailSettingHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_email_setting_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICELIGHTSTATUS: {
          if ("layout/fragment_hs_device_light_status_0".equals(tag)) {
            return new FragmentHsDeviceLightStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_light_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICERESETSUCCESS: {
          if ("layout/fragment_hs_device_reset_success_0".equals(tag)) {
            return new FragmentHsDeviceResetSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_reset_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESETTING: {
          if ("layout/fragment_hs_device_setting_0".equals(tag)) {
            return new FragmentHsDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSINTELLIGENTDETECTION: {
          if ("layout/fragment_hs_intelligent_detection_0".equals(tag)) {
            return new FragmentHsIntelligentDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_intelligent_detection is invalid. Received: " + tag);
        }
        // The tag keeps the double underscore of the layout file name, while the binding class
        // name has no underscores. Renaming the file means changing the R id reference, this tag
        // string and the matching InnerLayoutIdLookup key together.
        case  LAYOUT_FRAGMENTHSSMARTHUBADVANCESETTING: {
          if ("layout/fragment_hs_smart__hub_advance_setting_0".equals(tag)) {
            return new FragmentHsSmartHubAdvanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart__hub_advance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSMARTHUBRESETSETTING: {
          if ("layout/fragment_hs_smart__hub_reset_setting_0".equals(tag)) {
            return new FragmentHsSmartHubResetSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart__hub_reset_setting is invalid. Received: " + tag);
        }
        // The case order differs from the constant values (28 comes before 29). This is harmless
        // because switch dispatch does not depend on case order.
        case  LAYOUT_FRAGMENTHSSMARTHUBMODIFYPASSWORD: {
          if ("layout/fragment_hs_smart_hub_modify_password_0".equals(tag)) {
            return new FragmentHsSmartHubModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart_hub_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSMARTHUBSELECTCHANNELTOSHARE: {
          if ("layout/fragment_hs_smart_hub_select_channel_to_share_0".equals(tag)) {
            return new FragmentHsSmartHubSelectChannelToShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart_hub_select_channel_to_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSMARTHUBSTORAGEMANAGER: {
          if ("layout/fragment_hs_smart_hub_storage_manager_0".equals(tag)) {
            return new FragmentHsSmartHubStorageManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart_hub_storage_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSMARTHUBTIMESETTING: {
          if ("layout/fragment_hs_smart_hub_time_setting_0".equals(tag)) {
            return new FragmentHsSmartHubTimeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart_hub_time_setting is invalid. Received: " + tag);
        }
        // The file name spells "smarthub" as one word here, unlike the "smart_hub" cases above.
        // The tag string must match the file name exactly for equals to succeed.
        case  LAYOUT_FRAGMENTHSSMARTHUBHOTSPOTEDIT: {
          if ("layout/fragment_hs_smarthub_hotspot_edit_0".equals(tag)) {
            return new FragmentHsSmarthubHotspotEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smarthub_hotspot_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSMARTHUBHOTSPOTSETTING: {
          if ("layout/fragment_hs_smarthub_hotspot_setting_0".equals(tag)) {
            return new FragmentHsSmarthubHotspotSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smarthub_hotspot_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSTIMESLEEP: {
          if ("layout/fragment_hs_time_sleep_0".equals(tag)) {
            return new FragmentHsTimeSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_time_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSWORKMODE: {
          if ("layout/fragment_hs_work_mode_0".equals(tag)) {
            return new FragmentHsWorkModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_work_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEPUSH: {
          if ("layout/fragment_message_push_0".equals(tag)) {
            return new FragmentMessagePushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_push is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREQRCODE: {
          if ("layout/fragment_share_qr_code_0".equals(tag)) {
            return new FragmentShareQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTHUBVOLUMESETTING: {
          if ("layout/fragment_smart_hub_volume_setting_0".equals(tag)) {
            return new FragmentSmartHubVolumeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_hub_volume_setting is invalid. Received: " + tag);
        }
        // The tag must match the layout file name character for character, including its spelling.
        // Otherwise a correctly inflated view would be rejected with IllegalArgumentException.
        case  LAYOUT_ITEMALARMSCHDULE: {
          if ("layout/item_alarm_schdule_0".equals(tag)) {
            return new ItemAlarmSchduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarm_schdule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETECTINGEVENT: {
          if ("layout/item_detecting_event_0".equals(tag)) {
            return new ItemDetectingEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detecting_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSSMARTHUBCHANNELSHARELIST: {
          if ("layout/item_hs_smart_hub_channel_share_list_0".equals(tag)) {
            return new ItemHsSmartHubChannelShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_smart_hub_channel_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARESMARTHUBSELECTCHANNEL: {
          if ("layout/item_share_smart_hub_select_channel_0".equals(tag)) {
            return new ItemShareSmartHubSelectChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_smart_hub_select_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREDACCOUNT: {
          if ("layout/item_shared_account_0".equals(tag)) {
            return new ItemSharedAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shared_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTHUBCHANNELMESSAGEPUSHSWITCH: {
          if ("layout/item_smarthub_channel_message_push_switch_0".equals(tag)) {
            return new ItemSmarthubChannelMessagePushSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smarthub_channel_message_push_switch is invalid. Received: " + tag);
        }
        // Last registered layout; its local index 46 is the highest value the lookup table can
        // return.
        case  LAYOUT_SETTINGSACTIVITY: {
          if ("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local index was 0, since every case either returns or throws. Callers
    // therefore get null for layouts this module does not own.
    return null;
  }

  /**
   * Multi-root variant, taking all root views of one inflated layout. No layout of this module has
   * a case here, so a registered id still passes the tag check and then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so an id unknown to this module again yields
    // 0 and skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is consulted; tags on the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      // Like the single-view method, a registered layout whose first root has no tag is an error
      // rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every registered id that passes the tag check ends at the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a tag string such as
   * "layout/fragment_hs_work_mode_0", it returns R.layout.fragment_hs_work_mode. Returning 0
   * signals that the tag is not one of this module's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away instead of being looked up, giving the same "not found"
    // answer an unknown string gets.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string. A tag without the "_0" suffix, or with different casing, finds
    // nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry's null would throw
    // NullPointerException. For example, an unknown tag gives null here and the method returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. Ids 0 through 31 are known, so 29 yields "viewModel",
   * while any other id, negative or 32 and above, yields null because SparseArray.get returns null
   * for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers initialisation of InnerBrLookup, so its table is not built
    // until a name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and new mapper instances on every call, so callers can keep or change the
   * list without affecting later calls. The capacity of 3 matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base-adapters mapper comes first in the list, ahead of the two module mappers
    // below.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers of two other modules are listed so their layouts and variable ids can be resolved
    // through the same dependency list as this module's.
    result.add(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    result.add(new com.hs.devicepair.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initialises it only on first access, so the 32 name strings are
   * loaded only when convertBrIdToString is first called, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids are contiguous from 0 to 31, so an initial size of 32 holds every entry without the
     * array growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 is the library's name for "all properties", so a change notification with id 0 refers
      // to every bound property rather than one named variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "canAddMore");
      sKeys.put(2, "device");
      sKeys.put(3, "editEmailSetting");
      sKeys.put(4, "m2GWifiInfo");
      sKeys.put(5, "m5GWifiInfo");
      sKeys.put(6, "mBoundDeviceDeviceId");
      sKeys.put(7, "mCurrentMode");
      sKeys.put(8, "mCurrentTimeFormat");
      sKeys.put(9, "mCurrentTimeInMs");
      sKeys.put(10, "mDevice");
      sKeys.put(11, "mDevicePassword");
      sKeys.put(12, "mDevicePasswordRuleChecked");
      sKeys.put(13, "mEditingWifiInfo");
      sKeys.put(14, "mHasTimeSchedule");
      sKeys.put(15, "mInputNoNull");
      sKeys.put(16, "mModeSupport");
      sKeys.put(17, "mRecordTime");
      sKeys.put(18, "mSupportSteamConfig");
      sKeys.put(19, "mTimeSleepOn");
      sKeys.put(20, "pairType");
      sKeys.put(21, "showProgress");
      sKeys.put(22, "showToolbar");
      sKeys.put(23, "step");
      sKeys.put(24, "storageDisk");
      sKeys.put(25, "supportConfig");
      sKeys.put(26, "upgradeInfo");
      sKeys.put(27, "upgradeProgress");
      sKeys.put(28, "upgradeStatus");
      // Id 29 is the entry used in the worked example for convertBrIdToString, returning
      // "viewModel".
      sKeys.put(29, "viewModel");
      sKeys.put(30, "wifiPassWord");
      // Last id is 31; adding a variable means appending here with the next free number, keeping
      // the ids contiguous.
      sKeys.put(31, "wifiSSID");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder. Each key must equal, character for
   * character, the tag string accepted by the matching switch case, or getLayoutId and
   * getDataBinder will disagree about which layouts exist.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 46 is rounded up to a table of 64 buckets. With the default load
     * factor of 0.75 the resize threshold is 48, so all 46 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Worked example: getLayoutId("layout/activity_battery_management_0") returns
      // R.layout.activity_battery_management. getDataBinder maps that id to index 1 and accepts
      // that same tag.
      sKeys.put("layout/activity_battery_management_0", R.layout.activity_battery_management);
      sKeys.put("layout/activity_custom_watermark_0", R.layout.activity_custom_watermark);
      sKeys.put("layout/activity_device_id_qr_code_0", R.layout.activity_device_id_qr_code);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_flicker_setting_0", R.layout.activity_flicker_setting);
      sKeys.put("layout/activity_hs_aov_setting_0", R.layout.activity_hs_aov_setting);
      sKeys.put("layout/activity_hs_custom_alarm_record_0", R.layout.activity_hs_custom_alarm_record);
      sKeys.put("layout/activity_hs_device_setting_0", R.layout.activity_hs_device_setting);
      sKeys.put("layout/activity_hs_device_share_0", R.layout.activity_hs_device_share);
      sKeys.put("layout/activity_hs_ota_0", R.layout.activity_hs_ota);
      sKeys.put("layout/dialog_wifi_config_0", R.layout.dialog_wifi_config);
      sKeys.put("layout/dialog_work_mode_describe_0", R.layout.dialog_work_mode_describe);
      sKeys.put("layout/fragment_add_sleep_time_0", R.layout.fragment_add_sleep_time);
      sKeys.put("layout/fragment_advanced_settings_0", R.layout.fragment_advanced_settings);
      sKeys.put("layout/fragment_card_number_recharge_0", R.layout.fragment_card_number_recharge);
      sKeys.put("layout/fragment_device_alarm_setting_0", R.layout.fragment_device_alarm_setting);
      sKeys.put("layout/fragment_device_settings_home_0", R.layout.fragment_device_settings_home);
      sKeys.put("layout/fragment_device_share_by_qr_code_0", R.layout.fragment_device_share_by_qr_code);
      sKeys.put("layout/fragment_hs_data_recharge_0", R.layout.fragment_hs_data_recharge);
      sKeys.put("layout/fragment_hs_device_alarm_edit_0", R.layout.fragment_hs_device_alarm_edit);
      sKeys.put("layout/fragment_hs_device_email_setting_0", R.layout.fragment_hs_device_email_setting);
      sKeys.put("layout/fragment_hs_device_email_setting_help_0", R.layout.fragment_hs_device_email_setting_help);
      sKeys.put("layout/fragment_hs_device_light_status_0", R.layout.fragment_hs_device_light_status);
      sKeys.put("layout/fragment_hs_device_reset_success_0", R.layout.fragment_hs_device_reset_success);
      sKeys.put("layout/fragment_hs_device_setting_0", R.layout.fragment_hs_device_setting);
      sKeys.put("layout/fragment_hs_intelligent_detection_0", R.layout.fragment_hs_intelligent_detection);
      // These two keys keep the double underscore of their layout file names, matching the tags
      // checked in the LAYOUT_FRAGMENTHSSMARTHUBADVANCESETTING and
      // LAYOUT_FRAGMENTHSSMARTHUBRESETSETTING cases.
      sKeys.put("layout/fragment_hs_smart__hub_advance_setting_0", R.layout.fragment_hs_smart__hub_advance_setting);
      sKeys.put("layout/fragment_hs_smart__hub_reset_setting_0", R.layout.fragment_hs_smart__hub_reset_setting);
      sKeys.put("layout/fragment_hs_smart_hub_modify_password_0", R.layout.fragment_hs_smart_hub_modify_password);
      sKeys.put("layout/fragment_hs_smart_hub_select_channel_to_share_0", R.layout.fragment_hs_smart_hub_select_channel_to_share);
      sKeys.put("layout/fragment_hs_smart_hub_storage_manager_0", R.layout.fragment_hs_smart_hub_storage_manager);
      sKeys.put("layout/fragment_hs_smart_hub_time_setting_0", R.layout.fragment_hs_smart_hub_time_setting);
      sKeys.put("layout/fragment_hs_smarthub_hotspot_edit_0", R.layout.fragment_hs_smarthub_hotspot_edit);
      sKeys.put("layout/fragment_hs_smarthub_hotspot_setting_0", R.layout.fragment_hs_smarthub_hotspot_setting);
      sKeys.put("layout/fragment_hs_time_sleep_0", R.layout.fragment_hs_time_sleep);
      sKeys.put("layout/fragment_hs_work_mode_0", R.layout.fragment_hs_work_mode);
      sKeys.put("layout/fragment_message_push_0", R.layout.fragment_message_push);
      sKeys.put("layout/fragment_share_qr_code_0", R.layout.fragment_share_qr_code);
      sKeys.put("layout/fragment_smart_hub_volume_setting_0", R.layout.fragment_smart_hub_volume_setting);
      sKeys.put("layout/item_alarm_schdule_0", R.layout.item_alarm_schdule);
      sKeys.put("layout/item_detecting_event_0", R.layout.item_detecting_event);
      sKeys.put("layout/item_hs_smart_hub_channel_share_list_0", R.layout.item_hs_smart_hub_channel_share_list);
      sKeys.put("layout/item_share_smart_hub_select_channel_0", R.layout.item_share_smart_hub_select_channel);
      sKeys.put("layout/item_shared_account_0", R.layout.item_shared_account);
      sKeys.put("layout/item_smarthub_channel_message_push_switch_0", R.layout.item_smarthub_channel_message_push_switch);
      // Last of 46 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP. Every layout reachable
      // from a tag here also has a local index and a switch case.
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
    }
  }
}
