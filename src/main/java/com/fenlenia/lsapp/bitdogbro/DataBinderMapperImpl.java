/*
 * Connects Android layout resources to the data-binding classes that wrap their inflated views,
 * and translates view tags and numeric ids back into resource ids and names. A layout resource id
 * first goes through INTERNAL_LAYOUT_ID_LOOKUP to get a small internal index. getDataBinder
 * switches on that index, checks the root view's tag string, and constructs the matching binding
 * class. getLayoutId works in the reverse direction, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. All three tables
 * are static, filled once by static initializers and only read afterwards, and collectDependencies
 * supplies further mappers for layouts that live outside this package.
 */
package com.fenlenia.lsapp.bitdogbro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.databinding.ActivityChannelSelectionBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityChannelSettingsBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityChannelVideoEncodeBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityCloudServiceBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDetectionTypeConfigBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDeviceMessageListBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDevicePasswordVerifyBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDevicePreviewBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDisplayBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityHsCountryListBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityHsHubManagerBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityHsSignUpBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityMainBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityMessageVideoBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrChannelDetectionBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrCustomAlarmRecordBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrDetectionBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrEmailAlertBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrRecordPlanBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityOtaLayoutBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityPushNotificationsBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityStartV2BindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivitySurveillanceBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.CloudVideoListItemBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentAppSettingBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentBaseCardBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentBaseLiveBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentChildDeviceListBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentDeviceMessageListKtBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentHomeFragmentV2BindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentHomeMessageBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentHsHubManagerHomeBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLivePlayerBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLivePlayerTestBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLongseLiveTest2BindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLongseLiveTestBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNewHsMultipleplayerviewTestBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrAudioSettingBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrCameraAlarmBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrChannelSettingHomeBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrEmailAlertHomeBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrRecordPlanBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrRecordPlanListBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrSurveillanceBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentRecordPlanCopyBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentSpannedgridlayoutmanagerTestBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentSurveillanceBuzzerBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentTestBaseplayerviewBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentTestLongseViewpage2BindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentTestViewBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentUiTestBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.HsItemCountryBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ItemChannelSelectBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ItemHomeDeviceBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ItemHomeMessageDeviceBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ItemHomePopupDeviceGroupBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ItemLiveDeviceOptBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.ItemSmartHubIpcBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.LvLivePlayerLayoutFgBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.MessageDetailPlayerBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.Service4gStoreFgLayoutBindingImpl;
import com.fenlenia.lsapp.bitdogbro.databinding.StartActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns exactly the 62 layouts listed here. Each layout must be kept in step in four places: its
 * internal constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, its case in the single-view
 * getDataBinder, and its tag entry in InnerLayoutIdLookup. If a layout is added to only some of
 * them, one direction of lookup returns null or 0 while the other still works, and no exception
 * points at the gap.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices run from 1 to 62 with no gaps, in the alphabetical order of the layout file
   * names. They start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder reads 0 as "not one of these layouts". A layout given index 0 could never be
   * told apart from an unknown resource id, so it could never be bound.
   */
  private static final int LAYOUT_ACTIVITYCHANNELSELECTION = 1;

  private static final int LAYOUT_ACTIVITYCHANNELSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYCHANNELVIDEOENCODE = 3;

  private static final int LAYOUT_ACTIVITYCLOUDSERVICE = 4;

  private static final int LAYOUT_ACTIVITYDETECTIONTYPECONFIG = 5;

  private static final int LAYOUT_ACTIVITYDEVICEMESSAGELIST = 6;

  private static final int LAYOUT_ACTIVITYDEVICEPASSWORDVERIFY = 7;

  private static final int LAYOUT_ACTIVITYDEVICEPREVIEW = 8;

  private static final int LAYOUT_ACTIVITYDISPLAY = 9;

  private static final int LAYOUT_ACTIVITYHSCOUNTRYLIST = 10;

  private static final int LAYOUT_ACTIVITYHSHUBMANAGER = 11;

  private static final int LAYOUT_ACTIVITYHSSIGNUP = 12;

  /**
   * Used in the worked trace for getDataBinder: R.layout.activity_main maps to 13, which selects
   * the case that expects the tag "layout/activity_main_0" and builds ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMESSAGEVIDEO = 14;

  private static final int LAYOUT_ACTIVITYNVRCHANNELDETECTION = 15;

  private static final int LAYOUT_ACTIVITYNVRCUSTOMALARMRECORD = 16;

  private static final int LAYOUT_ACTIVITYNVRDETECTION = 17;

  private static final int LAYOUT_ACTIVITYNVREMAILALERT = 18;

  private static final int LAYOUT_ACTIVITYNVRRECORDPLAN = 19;

  private static final int LAYOUT_ACTIVITYOTALAYOUT = 20;

  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATIONS = 21;

  private static final int LAYOUT_ACTIVITYSTARTV2 = 22;

  private static final int LAYOUT_ACTIVITYSURVEILLANCE = 23;

  /**
   * Sorting is by file name alone, so cloud_video_list_item takes 24, between the last activity_
   * layout at 23 and the first fragment_ layout at 25.
   */
  private static final int LAYOUT_CLOUDVIDEOLISTITEM = 24;

  private static final int LAYOUT_FRAGMENTAPPSETTING = 25;

  private static final int LAYOUT_FRAGMENTBASECARD = 26;

  private static final int LAYOUT_FRAGMENTBASELIVE = 27;

  private static final int LAYOUT_FRAGMENTCHILDDEVICELIST = 28;

  private static final int LAYOUT_FRAGMENTDEVICEMESSAGELISTKT = 29;

  private static final int LAYOUT_FRAGMENTHOMEFRAGMENTV2 = 30;

  private static final int LAYOUT_FRAGMENTHOMEMESSAGE = 31;

  private static final int LAYOUT_FRAGMENTHSHUBMANAGERHOME = 32;

  private static final int LAYOUT_FRAGMENTLIVEPLAYER = 33;

  private static final int LAYOUT_FRAGMENTLIVEPLAYERTEST = 34;

  private static final int LAYOUT_FRAGMENTLONGSELIVETEST = 35;

  /**
   * fragment_longse_live_test is a prefix of fragment_longse_live_test2, so it sorts first and
   * takes 35, which leaves 36 for the second.
   */
  private static final int LAYOUT_FRAGMENTLONGSELIVETEST2 = 36;

  private static final int LAYOUT_FRAGMENTNEWHSMULTIPLEPLAYERVIEWTEST = 37;

  private static final int LAYOUT_FRAGMENTNVRAUDIOSETTING = 38;

  private static final int LAYOUT_FRAGMENTNVRCAMERAALARM = 39;

  private static final int LAYOUT_FRAGMENTNVRCHANNELSETTINGHOME = 40;

  private static final int LAYOUT_FRAGMENTNVREMAILALERTHOME = 41;

  private static final int LAYOUT_FRAGMENTNVRRECORDPLAN = 42;

  private static final int LAYOUT_FRAGMENTNVRRECORDPLANLIST = 43;

  private static final int LAYOUT_FRAGMENTNVRSURVEILLANCE = 44;

  private static final int LAYOUT_FRAGMENTRECORDPLANCOPY = 45;

  private static final int LAYOUT_FRAGMENTSPANNEDGRIDLAYOUTMANAGERTEST = 46;

  private static final int LAYOUT_FRAGMENTSURVEILLANCEBUZZER = 47;

  private static final int LAYOUT_FRAGMENTTESTBASEPLAYERVIEW = 48;

  private static final int LAYOUT_FRAGMENTTESTLONGSEVIEWPAGE2 = 49;

  private static final int LAYOUT_FRAGMENTTESTVIEW = 50;

  private static final int LAYOUT_FRAGMENTUITEST = 51;

  private static final int LAYOUT_HSITEMCOUNTRY = 52;

  private static final int LAYOUT_ITEMCHANNELSELECT = 53;

  private static final int LAYOUT_ITEMHOMEDEVICE = 54;

  private static final int LAYOUT_ITEMHOMEMESSAGEDEVICE = 55;

  private static final int LAYOUT_ITEMHOMEPOPUPDEVICEGROUP = 56;

  private static final int LAYOUT_ITEMLIVEDEVICEOPT = 57;

  private static final int LAYOUT_ITEMSMARTHUBIPC = 58;

  private static final int LAYOUT_LVLIVEPLAYERLAYOUTFG = 59;

  private static final int LAYOUT_MESSAGEDETAILPLAYER = 60;

  private static final int LAYOUT_SERVICE4GSTOREFGLAYOUT = 61;

  /**
   * The highest index equals the number of layouts. That count, 62, is also the initial capacity
   * passed to both layout tables.
   */
  private static final int LAYOUT_STARTACTIVITY = 62;

  /**
   * Maps a resource id from R.layout (the key) to the internal constant above (the value). The
   * capacity of 62 matches the number of put calls, so the backing arrays do not need to grow
   * while the static block fills them. SparseIntArray keeps its keys sorted and finds them by
   * binary search, so each get costs O(log n) and boxes neither the int key nor the int value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Runs once, when the class is initialized, so the table is complete before any instance
    // method can read it. The keys are the R.layout constants themselves rather than literal
    // numbers, so this mapping stays correct whatever integer values the resource build assigns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_channel_selection, LAYOUT_ACTIVITYCHANNELSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_channel_settings, LAYOUT_ACTIVITYCHANNELSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_channel_video_encode, LAYOUT_ACTIVITYCHANNELVIDEOENCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_cloud_service, LAYOUT_ACTIVITYCLOUDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_detection_type_config, LAYOUT_ACTIVITYDETECTIONTYPECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_device_message_list, LAYOUT_ACTIVITYDEVICEMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_device_password_verify, LAYOUT_ACTIVITYDEVICEPASSWORDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_device_preview, LAYOUT_ACTIVITYDEVICEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_display, LAYOUT_ACTIVITYDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_hs_country_list, LAYOUT_ACTIVITYHSCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_hs_hub_manager, LAYOUT_ACTIVITYHSHUBMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_hs_sign_up, LAYOUT_ACTIVITYHSSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_message_video, LAYOUT_ACTIVITYMESSAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_channel_detection, LAYOUT_ACTIVITYNVRCHANNELDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_custom_alarm_record, LAYOUT_ACTIVITYNVRCUSTOMALARMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_detection, LAYOUT_ACTIVITYNVRDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_email_alert, LAYOUT_ACTIVITYNVREMAILALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_record_plan, LAYOUT_ACTIVITYNVRRECORDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_ota_layout, LAYOUT_ACTIVITYOTALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_push_notifications, LAYOUT_ACTIVITYPUSHNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_start_v2, LAYOUT_ACTIVITYSTARTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.activity_surveillance, LAYOUT_ACTIVITYSURVEILLANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.cloud_video_list_item, LAYOUT_CLOUDVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_app_setting, LAYOUT_FRAGMENTAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_base_card, LAYOUT_FRAGMENTBASECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_base_live, LAYOUT_FRAGMENTBASELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_child_device_list, LAYOUT_FRAGMENTCHILDDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_device_message_list_kt, LAYOUT_FRAGMENTDEVICEMESSAGELISTKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_home_fragment_v2, LAYOUT_FRAGMENTHOMEFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_home_message, LAYOUT_FRAGMENTHOMEMESSAGE);
    // SparseIntArray.put replaces the value of a key that is already present. Each line here names
    // a different layout resource, so no earlier entry is overwritten.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_hs_hub_manager_home, LAYOUT_FRAGMENTHSHUBMANAGERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_live_player, LAYOUT_FRAGMENTLIVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_live_player_test, LAYOUT_FRAGMENTLIVEPLAYERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_longse_live_test, LAYOUT_FRAGMENTLONGSELIVETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_longse_live_test2, LAYOUT_FRAGMENTLONGSELIVETEST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_new_hs_multipleplayerview_test, LAYOUT_FRAGMENTNEWHSMULTIPLEPLAYERVIEWTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_audio_setting, LAYOUT_FRAGMENTNVRAUDIOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_camera_alarm, LAYOUT_FRAGMENTNVRCAMERAALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_channel_setting_home, LAYOUT_FRAGMENTNVRCHANNELSETTINGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_email_alert_home, LAYOUT_FRAGMENTNVREMAILALERTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_record_plan, LAYOUT_FRAGMENTNVRRECORDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_record_plan_list, LAYOUT_FRAGMENTNVRRECORDPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_surveillance, LAYOUT_FRAGMENTNVRSURVEILLANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_record_plan_copy, LAYOUT_FRAGMENTRECORDPLANCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_spannedgridlayoutmanager_test, LAYOUT_FRAGMENTSPANNEDGRIDLAYOUTMANAGERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_surveillance_buzzer, LAYOUT_FRAGMENTSURVEILLANCEBUZZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_test_baseplayerview, LAYOUT_FRAGMENTTESTBASEPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_test_longse_viewpage2, LAYOUT_FRAGMENTTESTLONGSEVIEWPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_test_view, LAYOUT_FRAGMENTTESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.fragment_ui_test, LAYOUT_FRAGMENTUITEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.hs_item_country, LAYOUT_HSITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.item_channel_select, LAYOUT_ITEMCHANNELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.item_home_device, LAYOUT_ITEMHOMEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.item_home_message_device, LAYOUT_ITEMHOMEMESSAGEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.item_home_popup_device_group, LAYOUT_ITEMHOMEPOPUPDEVICEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.item_live_device_opt, LAYOUT_ITEMLIVEDEVICEOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.item_smart_hub_ipc, LAYOUT_ITEMSMARTHUBIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.lv_live_player_layout_fg, LAYOUT_LVLIVEPLAYERLAYOUTFG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.message_detail_player, LAYOUT_MESSAGEDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.service_4g_store_fg_layout, LAYOUT_SERVICE4GSTOREFGLAYOUT);
    // With this entry the table holds 62 keys, one for each constant. A layout that has a case in
    // the switch but no entry here is never reached: its lookup yields 0 and getDataBinder returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlenia.lsapp.bitdogbro.R.layout.start_activity, LAYOUT_STARTACTIVITY);
  }

  /**
   * Returns a new binding wrapped around an already inflated view, or null when layoutId does not
   * belong to this mapper. Trace: R.layout.activity_main yields index 13, the view's tag must
   * equal "layout/activity_main_0", and the result is new ActivityMainBindingImpl(component,
   * view). For an unknown id the view is never touched. For a known id a null view fails at getTag
   * with a NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any key it does not hold, so negative ids, 0 and resource
    // ids of other layouts all give 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is at least 1, so a positive value means this mapper owns the layout.
    // Returning null for everything else tells the caller that this mapper does not handle the
    // layout.
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read. It stays typed as Object and is compared through
      // String.equals, so a tag that is not a String simply fails to match and reaches the
      // IllegalArgumentException in its case instead of causing a cast error.
      final Object tag = view.getTag();
      // A missing tag is reported separately, before the switch, as a RuntimeException. A tag that
      // is present but wrong instead raises an IllegalArgumentException inside the matching case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: compare the tag with one exact string, construct the
      // binding on a match, and otherwise throw an IllegalArgumentException that names the layout
      // and the tag received. Every branch either returns or throws, so no case falls through into
      // the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANNELSELECTION: {
          // The literal is the receiver of equals, so the comparison never calls a method on tag
          // itself. The same string is stored in InnerLayoutIdLookup, so getLayoutId on this tag
          // returns R.layout.activity_channel_selection.
          if ("layout/activity_channel_selection_0".equals(tag)) {
            // No inflation happens here. The binding is attached to the view exactly as passed in,
            // so that view must already have been inflated from activity_channel_selection.
            return new ActivityChannelSelectionBindingImpl(component, view);
          }
          // A known layout with a mismatched tag is an error, not a null result. For example, a
          // view tagged "layout/activity_main_0" passed with this layout's id produces "The tag
          // for activity_channel_selection is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_channel_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNELSETTINGS: {
          if ("layout/activity_channel_settings_0".equals(tag)) {
            return new ActivityChannelSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNELVIDEOENCODE: {
          if ("layout/activity_channel_video_encode_0".equals(tag)) {
            return new ActivityChannelVideoEncodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_video_encode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSERVICE: {
          if ("layout/activity_cloud_service_0".equals(tag)) {
            return new ActivityCloudServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETECTIONTYPECONFIG: {
          if ("layout/activity_detection_type_config_0".equals(tag)) {
            return new ActivityDetectionTypeConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detection_type_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMESSAGELIST: {
          if ("layout/activity_device_message_list_0".equals(tag)) {
            return new ActivityDeviceMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEPASSWORDVERIFY: {
          if ("layout/activity_device_password_verify_0".equals(tag)) {
            return new ActivityDevicePasswordVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_password_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEPREVIEW: {
          if ("layout/activity_device_preview_0".equals(tag)) {
            return new ActivityDevicePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPLAY: {
          if ("layout/activity_display_0".equals(tag)) {
            return new ActivityDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSCOUNTRYLIST: {
          if ("layout/activity_hs_country_list_0".equals(tag)) {
            return new ActivityHsCountryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_country_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSHUBMANAGER: {
          if ("layout/activity_hs_hub_manager_0".equals(tag)) {
            return new ActivityHsHubManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_hub_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSSIGNUP: {
          if ("layout/activity_hs_sign_up_0".equals(tag)) {
            return new ActivityHsSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_sign_up is invalid. Received: " + tag);
        }
        // Index 13 from the trace above. The match is exact and case-sensitive, so a tag such as
        // "layout/activity_main_1" or "Layout/activity_main_0" falls through to the exception
        // below.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEVIDEO: {
          if ("layout/activity_message_video_0".equals(tag)) {
            return new ActivityMessageVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNVRCHANNELDETECTION: {
          if ("layout/activity_nvr_channel_detection_0".equals(tag)) {
            return new ActivityNvrChannelDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_channel_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNVRCUSTOMALARMRECORD: {
          if ("layout/activity_nvr_custom_alarm_record_0".equals(tag)) {
            return new ActivityNvrCustomAlarmRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_custom_alarm_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNVRDETECTION: {
          if ("layout/activity_nvr_detection_0".equals(tag)) {
            return new ActivityNvrDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNVREMAILALERT: {
          if ("layout/activity_nvr_email_alert_0".equals(tag)) {
            return new ActivityNvrEmailAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_email_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNVRRECORDPLAN: {
          if ("layout/activity_nvr_record_plan_0".equals(tag)) {
            return new ActivityNvrRecordPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_record_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTALAYOUT: {
          if ("layout/activity_ota_layout_0".equals(tag)) {
            return new ActivityOtaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHNOTIFICATIONS: {
          if ("layout/activity_push_notifications_0".equals(tag)) {
            return new ActivityPushNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTV2: {
          if ("layout/activity_start_v2_0".equals(tag)) {
            return new ActivityStartV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURVEILLANCE: {
          if ("layout/activity_surveillance_0".equals(tag)) {
            return new ActivitySurveillanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_surveillance is invalid. Received: " + tag);
        }
        // This layout sits in the middle of the alphabetical sequence at 24, yet it needs nothing
        // special: its tag string and binding class follow the same file-name rule as the activity
        // layouts before it.
        case  LAYOUT_CLOUDVIDEOLISTITEM: {
          if ("layout/cloud_video_list_item_0".equals(tag)) {
            return new CloudVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSETTING: {
          if ("layout/fragment_app_setting_0".equals(tag)) {
            return new FragmentAppSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASECARD: {
          if ("layout/fragment_base_card_0".equals(tag)) {
            return new FragmentBaseCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELIVE: {
          if ("layout/fragment_base_live_0".equals(tag)) {
            return new FragmentBaseLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDDEVICELIST: {
          if ("layout/fragment_child_device_list_0".equals(tag)) {
            return new FragmentChildDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEMESSAGELISTKT: {
          if ("layout/fragment_device_message_list_kt_0".equals(tag)) {
            return new FragmentDeviceMessageListKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_message_list_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFRAGMENTV2: {
          if ("layout/fragment_home_fragment_v2_0".equals(tag)) {
            return new FragmentHomeFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMESSAGE: {
          if ("layout/fragment_home_message_0".equals(tag)) {
            return new FragmentHomeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSHUBMANAGERHOME: {
          if ("layout/fragment_hs_hub_manager_home_0".equals(tag)) {
            return new FragmentHsHubManagerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_hub_manager_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPLAYER: {
          if ("layout/fragment_live_player_0".equals(tag)) {
            return new FragmentLivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPLAYERTEST: {
          if ("layout/fragment_live_player_test_0".equals(tag)) {
            return new FragmentLivePlayerTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_player_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLONGSELIVETEST: {
          if ("layout/fragment_longse_live_test_0".equals(tag)) {
            return new FragmentLongseLiveTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_longse_live_test is invalid. Received: " + tag);
        }
        // This tag differs from the one in the case before it only by the trailing "2". Because
        // equals is exact, a view tagged for fragment_longse_live_test is rejected here rather
        // than bound to the wrong class.
        case  LAYOUT_FRAGMENTLONGSELIVETEST2: {
          if ("layout/fragment_longse_live_test2_0".equals(tag)) {
            return new FragmentLongseLiveTest2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_longse_live_test2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHSMULTIPLEPLAYERVIEWTEST: {
          if ("layout/fragment_new_hs_multipleplayerview_test_0".equals(tag)) {
            return new FragmentNewHsMultipleplayerviewTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_hs_multipleplayerview_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVRAUDIOSETTING: {
          if ("layout/fragment_nvr_audio_setting_0".equals(tag)) {
            return new FragmentNvrAudioSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_audio_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVRCAMERAALARM: {
          if ("layout/fragment_nvr_camera_alarm_0".equals(tag)) {
            return new FragmentNvrCameraAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_camera_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVRCHANNELSETTINGHOME: {
          if ("layout/fragment_nvr_channel_setting_home_0".equals(tag)) {
            return new FragmentNvrChannelSettingHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_channel_setting_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVREMAILALERTHOME: {
          if ("layout/fragment_nvr_email_alert_home_0".equals(tag)) {
            return new FragmentNvrEmailAlertHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_email_alert_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVRRECORDPLAN: {
          if ("layout/fragment_nvr_record_plan_0".equals(tag)) {
            return new FragmentNvrRecordPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_record_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVRRECORDPLANLIST: {
          if ("layout/fragment_nvr_record_plan_list_0".equals(tag)) {
            return new FragmentNvrRecordPlanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_record_plan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNVRSURVEILLANCE: {
          if ("layout/fragment_nvr_surveillance_0".equals(tag)) {
            return new FragmentNvrSurveillanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nvr_surveillance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDPLANCOPY: {
          if ("layout/fragment_record_plan_copy_0".equals(tag)) {
            return new FragmentRecordPlanCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_plan_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPANNEDGRIDLAYOUTMANAGERTEST: {
          if ("layout/fragment_spannedgridlayoutmanager_test_0".equals(tag)) {
            return new FragmentSpannedgridlayoutmanagerTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spannedgridlayoutmanager_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEILLANCEBUZZER: {
          if ("layout/fragment_surveillance_buzzer_0".equals(tag)) {
            return new FragmentSurveillanceBuzzerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_surveillance_buzzer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTBASEPLAYERVIEW: {
          if ("layout/fragment_test_baseplayerview_0".equals(tag)) {
            return new FragmentTestBaseplayerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_baseplayerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTLONGSEVIEWPAGE2: {
          if ("layout/fragment_test_longse_viewpage2_0".equals(tag)) {
            return new FragmentTestLongseViewpage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_longse_viewpage2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTVIEW: {
          if ("layout/fragment_test_view_0".equals(tag)) {
            return new FragmentTestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUITEST: {
          if ("layout/fragment_ui_test_0".equals(tag)) {
            return new FragmentUiTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_test is invalid. Received: " + tag);
        }
        // The tag string is always "layout/" plus the file name plus "_0", whatever prefix the
        // file name has.
        case  LAYOUT_HSITEMCOUNTRY: {
          if ("layout/hs_item_country_0".equals(tag)) {
            return new HsItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELSELECT: {
          if ("layout/item_channel_select_0".equals(tag)) {
            return new ItemChannelSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDEVICE: {
          if ("layout/item_home_device_0".equals(tag)) {
            return new ItemHomeDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMESSAGEDEVICE: {
          if ("layout/item_home_message_device_0".equals(tag)) {
            return new ItemHomeMessageDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_message_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPOPUPDEVICEGROUP: {
          if ("layout/item_home_popup_device_group_0".equals(tag)) {
            return new ItemHomePopupDeviceGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_popup_device_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEDEVICEOPT: {
          if ("layout/item_live_device_opt_0".equals(tag)) {
            return new ItemLiveDeviceOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_device_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTHUBIPC: {
          if ("layout/item_smart_hub_ipc_0".equals(tag)) {
            return new ItemSmartHubIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_hub_ipc is invalid. Received: " + tag);
        }
        case  LAYOUT_LVLIVEPLAYERLAYOUTFG: {
          if ("layout/lv_live_player_layout_fg_0".equals(tag)) {
            return new LvLivePlayerLayoutFgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lv_live_player_layout_fg is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEDETAILPLAYER: {
          if ("layout/message_detail_player_0".equals(tag)) {
            return new MessageDetailPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_detail_player is invalid. Received: " + tag);
        }
        // The digit in the file name appears unchanged in the tag string. The binding class name
        // Service4gStoreFgLayoutBindingImpl is derived from the same name.
        case  LAYOUT_SERVICE4GSTOREFGLAYOUT: {
          if ("layout/service_4g_store_fg_layout_0".equals(tag)) {
            return new Service4gStoreFgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_4g_store_fg_layout is invalid. Received: " + tag);
        }
        // Index 62 is the last case. A change to the start_activity layout's tag string must be
        // made both here and in InnerLayoutIdLookup, or getDataBinder and getLayoutId will
        // disagree.
        case  LAYOUT_STARTACTIVITY: {
          if ("layout/start_activity_0".equals(tag)) {
            return new StartActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. All 62 indices have a case that returns or throws, so a
    // positive index never arrives here.
    return null;
  }

  /**
   * The variant that takes several root views for one layout. It returns null for a null or empty
   * array. For one of this mapper's layouts it insists that the first view carries a tag, but the
   * switch below has no cases, so every call that does not throw ends with null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before anything else, so views[0] below can neither index an empty array nor
    // dereference a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: 0 means the layout is not handled here, and
    // the method returns null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of the first element is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first view has no tag throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // No layout index has a branch here, so control always leaves the switch and goes on to the
      // final return.
      switch(localizedLayoutId) {
      }
    }
    // The result for every call on this path that did not throw.
    return null;
  }

  /**
   * Translates a view tag back into the R.layout id it was registered with, or 0 when the tag is
   * unknown. For example, "layout/activity_main_0" returns R.layout.activity_main, while
   * "layout/activity_main_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also yield null here, since no null key is ever stored, so this
    // early return gives the same 0 without touching the map or its holder class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. The map is therefore
    // built on the first call to this method, not when the outer class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing value would throw a
    // NullPointerException. Returning 0 for an unknown tag matches the 0 that
    // INTERNAL_LAYOUT_ID_LOOKUP uses for an unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a numeric id, or null for any id outside 0 to 97. For example,
   * 95 returns "viewModel", 0 returns "_all" and 98 returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup. SparseArray.get returns null for a missing key,
    // and unlike getLayoutId no default value is substituted.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The null for an unknown id is passed straight back to the caller.
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover layouts from other packages. Each call builds a new list of
   * new instances, so a caller may modify the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight add calls exactly, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The only entry from the androidx data binding library itself. The other seven are mapper
    // classes of the same simple name in other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    result.add(new com.mellaza.longsevideo.DataBinderMapperImpl());
    result.add(new com.hs.devicepair.DataBinderMapperImpl());
    result.add(new com.hs.main.DataBinderMapperImpl());
    result.add(new com.xc.lvision.pay.DataBinderMapperImpl());
    result.add(new com.xc.lvision.vip.DataBinderMapperImpl());
    // Entries appear in the order they are added. This method places no other ordering rule on
    // them.
    result.add(new com.xc.sv360.devicesetting.DataBinderMapperImpl());
    // Always holds exactly eight elements; none is ever null, since each is created with new.
    return result;
  }

  /**
   * Holder class whose static table is created only when convertBrIdToString first reads it,
   * because a nested class is initialized on first access to its static field. It is private, so
   * nothing outside this mapper can change the table.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 98 covers the keys 0 through 97, so filling it needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(98);

    static {
      // Keys run consecutively from 0, and the names are sorted by character code rather than
      // alphabetically ignoring case. Digits come before uppercase letters, which come before
      // lowercase ones, and this decides where each "m…" name falls below.
      sKeys.put(0, "_all");
      sKeys.put(1, "actContext");
      sKeys.put(2, "alarmSoundStatus");
      sKeys.put(3, "alarmStatus");
      sKeys.put(4, "audioConfig");
      sKeys.put(5, "audioEnable");
      sKeys.put(6, "buzzerOpen");
      sKeys.put(7, "cameraAlarmOpen");
      sKeys.put(8, "canAddMore");
      sKeys.put(9, "channelDetectionConfig");
      sKeys.put(10, "channelDevice");
      sKeys.put(11, "confirmPassword");
      sKeys.put(12, "currentMedia");
      sKeys.put(13, "currentOrientation");
      sKeys.put(14, "currentWeekDay");
      sKeys.put(15, "data");
      sKeys.put(16, "device");
      sKeys.put(17, "deviceGroup");
      sKeys.put(18, "editEmailSetting");
      sKeys.put(19, "editMode");
      sKeys.put(20, "emailOpen");
      sKeys.put(21, "flipStatus");
      sKeys.put(22, "friend");
      sKeys.put(23, "friendShareDeviceInfo");
      sKeys.put(24, "fullScreen");
      sKeys.put(25, "hasCloudService");
      sKeys.put(26, "hasSettingPermission");
      sKeys.put(27, "hsShareUser");
      sKeys.put(28, "hsSharingDeviceDetail");
      sKeys.put(29, "intelligentRecordOpen");
      sKeys.put(30, "lightConfig");
      sKeys.put(31, "lightStatus");
      sKeys.put(32, "longSeDevice");
      // "m2GWifiInfo" (33) and "m5GWifiInfo" (34) precede "mAccount" (35) because the digits 2 and
      // 5 have lower character codes than the letter A.
      sKeys.put(33, "m2GWifiInfo");
      sKeys.put(34, "m5GWifiInfo");
      sKeys.put(35, "mAccount");
      sKeys.put(36, "mBoundDeviceDeviceId");
      sKeys.put(37, "mCurrentMode");
      sKeys.put(38, "mCurrentSelectedDeviceMD");
      sKeys.put(39, "mCurrentTimeFormat");
      sKeys.put(40, "mCurrentTimeInMs");
      sKeys.put(41, "mDevice");
      sKeys.put(42, "mDevicePassword");
      sKeys.put(43, "mDevicePasswordRuleChecked");
      sKeys.put(44, "mEditMode");
      sKeys.put(45, "mEditingWifiInfo");
      sKeys.put(46, "mHasPackage");
      sKeys.put(47, "mHasTimeSchedule");
      sKeys.put(48, "mInputNoNull");
      sKeys.put(49, "mIsBasePackage");
      sKeys.put(50, "mLandscape");
      sKeys.put(51, "mModeSupport");
      sKeys.put(52, "mPlayType");
      sKeys.put(53, "mRecordTime");
      sKeys.put(54, "mSelectedMedia");
      sKeys.put(55, "mShowDetailInfo");
      sKeys.put(56, "mShowFullBtn");
      sKeys.put(57, "mSupportSteamConfig");
      sKeys.put(58, "mTimeSleepOn");
      // "mediaResource" takes 59, after "mTimeSleepOn" at 58, because uppercase T sorts before
      // lowercase e. The lowercase "m…" names therefore start only after all the
      // "m"-plus-uppercase names.
      sKeys.put(59, "mediaResource");
      sKeys.put(60, "message");
      sKeys.put(61, "motionTrackStatus");
      sKeys.put(62, "notificationOpen");
      sKeys.put(63, "pairType");
      sKeys.put(64, "password");
      sKeys.put(65, "permissionWraptter");
      sKeys.put(66, "playing");
      sKeys.put(67, "playingStatus");
      sKeys.put(68, "recordTime");
      sKeys.put(69, "recordingStatus");
      sKeys.put(70, "requestingVerifyCodeCountDown");
      sKeys.put(71, "resetBtnStatus");
      sKeys.put(72, "revolution");
      sKeys.put(73, "selectedCountry");
      sKeys.put(74, "selectedMessageSize");
      sKeys.put(75, "sendCodeBtnStatus");
      sKeys.put(76, "sharedDeviceInfo");
      sKeys.put(77, "sharedDeviceInfoWrapper");
      sKeys.put(78, "sharingDevice");
      sKeys.put(79, "showProgress");
      sKeys.put(80, "showToolbar");
      sKeys.put(81, "signUpBtnStatus");
      sKeys.put(82, "speed");
      sKeys.put(83, "step");
      sKeys.put(84, "storageDisk");
      sKeys.put(85, "supportAlarmEnable");
      sKeys.put(86, "supportConfig");
      sKeys.put(87, "supportTalk");
      sKeys.put(88, "talking");
      sKeys.put(89, "timedRecordOpen");
      sKeys.put(90, "upgradeInfo");
      sKeys.put(91, "upgradeProgress");
      sKeys.put(92, "upgradeStatus");
      sKeys.put(93, "verifyEmailBtnStatus");
      sKeys.put(94, "videoInfo");
      sKeys.put(95, "viewModel");
      sKeys.put(96, "wifiPassWord");
      // The last key is 97. Any id of 98 or above, or any negative id, is absent, and
      // convertBrIdToString returns null for it.
      sKeys.put(97, "wifiSSID");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string instead of the resource id.
   * It is likewise built only on first use, when getLayoutId reads it. Each of its 62 keys must
   * equal, character for character, the string accepted by the same layout's case in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 62 is only an initial capacity. HashMap rounds it to 64 and, with the default load
     * factor of 0.75, resizes once it holds more than 48 entries, so the table grows once while
     * the block below fills it. Lookups are unaffected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Each tag is "layout/" plus the file name plus "_0", mapped to that file's R.layout id.
      // Here "layout/activity_channel_selection_0" maps to R.layout.activity_channel_selection,
      // the same id that INTERNAL_LAYOUT_ID_LOOKUP turns into index 1.
      sKeys.put("layout/activity_channel_selection_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_channel_selection);
      sKeys.put("layout/activity_channel_settings_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_channel_settings);
      sKeys.put("layout/activity_channel_video_encode_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_channel_video_encode);
      sKeys.put("layout/activity_cloud_service_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_cloud_service);
      sKeys.put("layout/activity_detection_type_config_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_detection_type_config);
      sKeys.put("layout/activity_device_message_list_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_device_message_list);
      sKeys.put("layout/activity_device_password_verify_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_device_password_verify);
      sKeys.put("layout/activity_device_preview_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_device_preview);
      sKeys.put("layout/activity_display_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_display);
      sKeys.put("layout/activity_hs_country_list_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_hs_country_list);
      sKeys.put("layout/activity_hs_hub_manager_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_hs_hub_manager);
      sKeys.put("layout/activity_hs_sign_up_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_hs_sign_up);
      sKeys.put("layout/activity_main_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_main);
      sKeys.put("layout/activity_message_video_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_message_video);
      sKeys.put("layout/activity_nvr_channel_detection_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_channel_detection);
      sKeys.put("layout/activity_nvr_custom_alarm_record_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_custom_alarm_record);
      sKeys.put("layout/activity_nvr_detection_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_detection);
      sKeys.put("layout/activity_nvr_email_alert_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_email_alert);
      sKeys.put("layout/activity_nvr_record_plan_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_nvr_record_plan);
      sKeys.put("layout/activity_ota_layout_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_ota_layout);
      sKeys.put("layout/activity_push_notifications_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_push_notifications);
      sKeys.put("layout/activity_start_v2_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_start_v2);
      sKeys.put("layout/activity_surveillance_0", com.fenlenia.lsapp.bitdogbro.R.layout.activity_surveillance);
      sKeys.put("layout/cloud_video_list_item_0", com.fenlenia.lsapp.bitdogbro.R.layout.cloud_video_list_item);
      sKeys.put("layout/fragment_app_setting_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_app_setting);
      sKeys.put("layout/fragment_base_card_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_base_card);
      sKeys.put("layout/fragment_base_live_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_base_live);
      sKeys.put("layout/fragment_child_device_list_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_child_device_list);
      // The key keeps the file name exactly as written, including the trailing "_kt", so
      // getLayoutId matches only the full string.
      sKeys.put("layout/fragment_device_message_list_kt_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_device_message_list_kt);
      sKeys.put("layout/fragment_home_fragment_v2_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_home_fragment_v2);
      sKeys.put("layout/fragment_home_message_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_home_message);
      sKeys.put("layout/fragment_hs_hub_manager_home_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_hs_hub_manager_home);
      sKeys.put("layout/fragment_live_player_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_live_player);
      sKeys.put("layout/fragment_live_player_test_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_live_player_test);
      sKeys.put("layout/fragment_longse_live_test_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_longse_live_test);
      sKeys.put("layout/fragment_longse_live_test2_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_longse_live_test2);
      sKeys.put("layout/fragment_new_hs_multipleplayerview_test_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_new_hs_multipleplayerview_test);
      sKeys.put("layout/fragment_nvr_audio_setting_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_audio_setting);
      sKeys.put("layout/fragment_nvr_camera_alarm_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_camera_alarm);
      sKeys.put("layout/fragment_nvr_channel_setting_home_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_channel_setting_home);
      sKeys.put("layout/fragment_nvr_email_alert_home_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_email_alert_home);
      sKeys.put("layout/fragment_nvr_record_plan_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_record_plan);
      sKeys.put("layout/fragment_nvr_record_plan_list_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_record_plan_list);
      sKeys.put("layout/fragment_nvr_surveillance_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_nvr_surveillance);
      sKeys.put("layout/fragment_record_plan_copy_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_record_plan_copy);
      sKeys.put("layout/fragment_spannedgridlayoutmanager_test_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_spannedgridlayoutmanager_test);
      sKeys.put("layout/fragment_surveillance_buzzer_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_surveillance_buzzer);
      sKeys.put("layout/fragment_test_baseplayerview_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_test_baseplayerview);
      sKeys.put("layout/fragment_test_longse_viewpage2_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_test_longse_viewpage2);
      sKeys.put("layout/fragment_test_view_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_test_view);
      sKeys.put("layout/fragment_ui_test_0", com.fenlenia.lsapp.bitdogbro.R.layout.fragment_ui_test);
      sKeys.put("layout/hs_item_country_0", com.fenlenia.lsapp.bitdogbro.R.layout.hs_item_country);
      sKeys.put("layout/item_channel_select_0", com.fenlenia.lsapp.bitdogbro.R.layout.item_channel_select);
      sKeys.put("layout/item_home_device_0", com.fenlenia.lsapp.bitdogbro.R.layout.item_home_device);
      sKeys.put("layout/item_home_message_device_0", com.fenlenia.lsapp.bitdogbro.R.layout.item_home_message_device);
      sKeys.put("layout/item_home_popup_device_group_0", com.fenlenia.lsapp.bitdogbro.R.layout.item_home_popup_device_group);
      sKeys.put("layout/item_live_device_opt_0", com.fenlenia.lsapp.bitdogbro.R.layout.item_live_device_opt);
      sKeys.put("layout/item_smart_hub_ipc_0", com.fenlenia.lsapp.bitdogbro.R.layout.item_smart_hub_ipc);
      sKeys.put("layout/lv_live_player_layout_fg_0", com.fenlenia.lsapp.bitdogbro.R.layout.lv_live_player_layout_fg);
      sKeys.put("layout/message_detail_player_0", com.fenlenia.lsapp.bitdogbro.R.layout.message_detail_player);
      sKeys.put("layout/service_4g_store_fg_layout_0", com.fenlenia.lsapp.bitdogbro.R.layout.service_4g_store_fg_layout);
      // After this put the map holds 62 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP, so
      // every layout that getDataBinder can build can also be found from its tag.
      sKeys.put("layout/start_activity_0", com.fenlenia.lsapp.bitdogbro.R.layout.start_activity);
    }
  }
}
