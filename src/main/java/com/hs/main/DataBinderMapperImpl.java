/*
 * Resolves the data binding class for a view inflated from one of this module's 48 layouts, and
 * answers the reverse lookups the binding runtime asks for. A layout resource id first passes
 * through INTERNAL_LAYOUT_ID_LOOKUP and becomes a small local number from 1 to 48. getDataBinder
 * switches on that number, checks the root view's tag against the one string expected for that
 * layout, and builds the matching BindingImpl. getLayoutId goes the other way, from a tag string
 * to the resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * bindable-property number into its name through InnerBrLookup. Layouts absent from these tables
 * yield null or 0.
 */
package com.hs.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.main.databinding.ActivityDeviceShareManagerBindingImpl;
import com.hs.main.databinding.ActivityGroupManagerBindingImpl;
import com.hs.main.databinding.ActivityHsAlbumBindingImpl;
import com.hs.main.databinding.ActivityHsFriendsManagerBindingImpl;
import com.hs.main.databinding.ActivityResetPasswordBindingImpl;
import com.hs.main.databinding.FragmentChangePasswordBindingImpl;
import com.hs.main.databinding.FragmentDeviceGroupEditBindingImpl;
import com.hs.main.databinding.FragmentDeviceSharingDetailBindingImpl;
import com.hs.main.databinding.FragmentGroupListBindingImpl;
import com.hs.main.databinding.FragmentHsAddFriendByEmailBindingImpl;
import com.hs.main.databinding.FragmentHsAddFriendEntranceBindingImpl;
import com.hs.main.databinding.FragmentHsAlbumBindingImpl;
import com.hs.main.databinding.FragmentHsAlbumDetailBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareByAccountBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareInfoBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareMessageBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareMessageDetailBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareModeBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareQrCodeBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareSelectBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceShareToFriendDetailBindingImpl;
import com.hs.main.databinding.FragmentHsDeviceSharingBindingImpl;
import com.hs.main.databinding.FragmentHsEditFriendNameBindingImpl;
import com.hs.main.databinding.FragmentHsFriendAddByQrcodeBindingImpl;
import com.hs.main.databinding.FragmentHsFriendDetailInfoBindingImpl;
import com.hs.main.databinding.FragmentHsFriendShareDeviceDetailBindingImpl;
import com.hs.main.databinding.FragmentHsFriendShareDeviceInfoBindingImpl;
import com.hs.main.databinding.FragmentHsFriendsListBindingImpl;
import com.hs.main.databinding.FragmentHsShareDeviceSelectFriendBindingImpl;
import com.hs.main.databinding.FragmentResetPasswordBindingImpl;
import com.hs.main.databinding.FragmentShareDevicePermissionDetailBindingImpl;
import com.hs.main.databinding.FragmentVerifyEmailBindingImpl;
import com.hs.main.databinding.FragmentVerifyPasswordBindingImpl;
import com.hs.main.databinding.HsAlbumDetailItemBindingImpl;
import com.hs.main.databinding.HsAlbumItemBindingImpl;
import com.hs.main.databinding.HsAlbumTitleBindingImpl;
import com.hs.main.databinding.ItemAddGroupDeviceBindingImpl;
import com.hs.main.databinding.ItemDeviceGroupListBindingImpl;
import com.hs.main.databinding.ItemHsDeviceShareChannelListBindingImpl;
import com.hs.main.databinding.ItemHsDeviceShareListBindingImpl;
import com.hs.main.databinding.ItemHsDeviceShareMessageBindingImpl;
import com.hs.main.databinding.ItemHsDeviceShareSelectFriendBindingImpl;
import com.hs.main.databinding.ItemHsDeviceSharingListBindingImpl;
import com.hs.main.databinding.ItemHsFriendBindingImpl;
import com.hs.main.databinding.ItemHsFriendShareDeviceBindingImpl;
import com.hs.main.databinding.ItemHsFriendShareDeviceListBindingImpl;
import com.hs.main.databinding.ItemHsSharingDeviceDetailFriendBindingImpl;
import com.hs.main.databinding.ItemShareDevicePermissionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled in static initializers, so an instance carries no data of
 * its own and every instance answers the same way for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads 0 as a layout outside this module. Each constant must stay
   * unique and positive, and needs both a put in the static block below and a case in the switch
   * of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDEVICESHAREMANAGER = 1;

  private static final int LAYOUT_ACTIVITYGROUPMANAGER = 2;

  private static final int LAYOUT_ACTIVITYHSALBUM = 3;

  private static final int LAYOUT_ACTIVITYHSFRIENDSMANAGER = 4;

  /**
   * LAYOUT_ACTIVITYRESETPASSWORD (5) and LAYOUT_FRAGMENTRESETPASSWORD (30) are two distinct
   * layouts with distinct tags and binding classes, even though the rest of their names match.
   */
  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTDEVICEGROUPEDIT = 7;

  private static final int LAYOUT_FRAGMENTDEVICESHARINGDETAIL = 8;

  private static final int LAYOUT_FRAGMENTGROUPLIST = 9;

  private static final int LAYOUT_FRAGMENTHSADDFRIENDBYEMAIL = 10;

  private static final int LAYOUT_FRAGMENTHSADDFRIENDENTRANCE = 11;

  private static final int LAYOUT_FRAGMENTHSALBUM = 12;

  private static final int LAYOUT_FRAGMENTHSALBUMDETAIL = 13;

  private static final int LAYOUT_FRAGMENTHSDEVICESHAREBYACCOUNT = 14;

  private static final int LAYOUT_FRAGMENTHSDEVICESHAREINFO = 15;

  private static final int LAYOUT_FRAGMENTHSDEVICESHAREMESSAGE = 16;

  private static final int LAYOUT_FRAGMENTHSDEVICESHAREMESSAGEDETAIL = 17;

  private static final int LAYOUT_FRAGMENTHSDEVICESHAREMODE = 18;

  private static final int LAYOUT_FRAGMENTHSDEVICESHAREQRCODE = 19;

  private static final int LAYOUT_FRAGMENTHSDEVICESHARESELECT = 20;

  private static final int LAYOUT_FRAGMENTHSDEVICESHARETOFRIENDDETAIL = 21;

  private static final int LAYOUT_FRAGMENTHSDEVICESHARING = 22;

  private static final int LAYOUT_FRAGMENTHSEDITFRIENDNAME = 23;

  private static final int LAYOUT_FRAGMENTHSFRIENDADDBYQRCODE = 24;

  private static final int LAYOUT_FRAGMENTHSFRIENDDETAILINFO = 25;

  private static final int LAYOUT_FRAGMENTHSFRIENDSHAREDEVICEDETAIL = 26;

  private static final int LAYOUT_FRAGMENTHSFRIENDSHAREDEVICEINFO = 27;

  private static final int LAYOUT_FRAGMENTHSFRIENDSLIST = 28;

  private static final int LAYOUT_FRAGMENTHSSHAREDEVICESELECTFRIEND = 29;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 30;

  private static final int LAYOUT_FRAGMENTSHAREDEVICEPERMISSIONDETAIL = 31;

  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 32;

  private static final int LAYOUT_FRAGMENTVERIFYPASSWORD = 33;

  /**
   * The three hs_album layouts start with neither activity_, fragment_ nor item_, but they are
   * numbered and mapped the same way as the rest; the numbering follows the ASCII order of the
   * layout names.
   */
  private static final int LAYOUT_HSALBUMDETAILITEM = 34;

  private static final int LAYOUT_HSALBUMITEM = 35;

  private static final int LAYOUT_HSALBUMTITLE = 36;

  private static final int LAYOUT_ITEMADDGROUPDEVICE = 37;

  private static final int LAYOUT_ITEMDEVICEGROUPLIST = 38;

  private static final int LAYOUT_ITEMHSDEVICESHARECHANNELLIST = 39;

  private static final int LAYOUT_ITEMHSDEVICESHARELIST = 40;

  private static final int LAYOUT_ITEMHSDEVICESHAREMESSAGE = 41;

  private static final int LAYOUT_ITEMHSDEVICESHARESELECTFRIEND = 42;

  private static final int LAYOUT_ITEMHSDEVICESHARINGLIST = 43;

  private static final int LAYOUT_ITEMHSFRIEND = 44;

  private static final int LAYOUT_ITEMHSFRIENDSHAREDEVICE = 45;

  private static final int LAYOUT_ITEMHSFRIENDSHAREDEVICELIST = 46;

  private static final int LAYOUT_ITEMHSSHARINGDEVICEDETAILFRIEND = 47;

  /**
   * The last local number, 48, equals the count of layouts and the capacity hint given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMSHAREDEVICEPERMISSION = 48;

  /**
   * Translates a layout resource id into one of the local numbers above, so that getDataBinder can
   * switch on constants declared in this class. A layout that was never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put pairs one layout resource with its local number. For example,
    // R.layout.item_hs_friend maps to 44 and so reaches the LAYOUT_ITEMHSFRIEND case. An entry
    // here without a matching switch case would make getDataBinder check the tag and then return
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share_manager, LAYOUT_ACTIVITYDEVICESHAREMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manager, LAYOUT_ACTIVITYGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_album, LAYOUT_ACTIVITYHSALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_friends_manager, LAYOUT_ACTIVITYHSFRIENDSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_group_edit, LAYOUT_FRAGMENTDEVICEGROUPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_sharing_detail, LAYOUT_FRAGMENTDEVICESHARINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list, LAYOUT_FRAGMENTGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_add_friend_by_email, LAYOUT_FRAGMENTHSADDFRIENDBYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_add_friend_entrance, LAYOUT_FRAGMENTHSADDFRIENDENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_album, LAYOUT_FRAGMENTHSALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_album_detail, LAYOUT_FRAGMENTHSALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_by_account, LAYOUT_FRAGMENTHSDEVICESHAREBYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_info, LAYOUT_FRAGMENTHSDEVICESHAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_message, LAYOUT_FRAGMENTHSDEVICESHAREMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_message_detail, LAYOUT_FRAGMENTHSDEVICESHAREMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_mode, LAYOUT_FRAGMENTHSDEVICESHAREMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_qr_code, LAYOUT_FRAGMENTHSDEVICESHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_select, LAYOUT_FRAGMENTHSDEVICESHARESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_share_to_friend_detail, LAYOUT_FRAGMENTHSDEVICESHARETOFRIENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_sharing, LAYOUT_FRAGMENTHSDEVICESHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_edit_friend_name, LAYOUT_FRAGMENTHSEDITFRIENDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_friend_add_by_qrcode, LAYOUT_FRAGMENTHSFRIENDADDBYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_friend_detail_info, LAYOUT_FRAGMENTHSFRIENDDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_friend_share_device_detail, LAYOUT_FRAGMENTHSFRIENDSHAREDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_friend_share_device_info, LAYOUT_FRAGMENTHSFRIENDSHAREDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_friends_list, LAYOUT_FRAGMENTHSFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_share_device_select_friend, LAYOUT_FRAGMENTHSSHAREDEVICESELECTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_device_permission_detail, LAYOUT_FRAGMENTSHAREDEVICEPERMISSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_password, LAYOUT_FRAGMENTVERIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_album_detail_item, LAYOUT_HSALBUMDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_album_item, LAYOUT_HSALBUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_album_title, LAYOUT_HSALBUMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_group_device, LAYOUT_ITEMADDGROUPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_group_list, LAYOUT_ITEMDEVICEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_device_share_channel_list, LAYOUT_ITEMHSDEVICESHARECHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_device_share_list, LAYOUT_ITEMHSDEVICESHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_device_share_message, LAYOUT_ITEMHSDEVICESHAREMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_device_share_select_friend, LAYOUT_ITEMHSDEVICESHARESELECTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_device_sharing_list, LAYOUT_ITEMHSDEVICESHARINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_friend, LAYOUT_ITEMHSFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_friend_share_device, LAYOUT_ITEMHSFRIENDSHAREDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_friend_share_device_list, LAYOUT_ITEMHSFRIENDSHAREDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_sharing_device_detail_friend, LAYOUT_ITEMHSSHARINGDEVICEDETAILFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_device_permission, LAYOUT_ITEMSHAREDEVICEPERMISSION);
  }

  /**
   * Builds the binding for a single root view. An unknown layout returns null without touching the
   * view. A known layout with no tag throws RuntimeException, and a known layout with the wrong
   * tag throws IllegalArgumentException. A matching tag gets a new BindingImpl made from the
   * component and the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not one of this module's, which is why the test below is
    // greater than 0 and not greater than or equal to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known here, so a view from a layout not in the
      // table never has its tag inspected by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It compares the tag with the one expected string,
      // constructs the binding on a match and throws otherwise, so no case falls through into the
      // next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICESHAREMANAGER: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, simply fails to match and lands in the exception below instead of causing a
          // cast error.
          if ("layout/activity_device_share_manager_0".equals(tag)) {
            return new ActivityDeviceShareManagerBindingImpl(component, view);
          }
          // A mismatch is reported rather than turned into null. A view handed in with the id of a
          // different layout therefore fails at once, and the message names the expected layout
          // and shows the tag that was received.
          throw new IllegalArgumentException("The tag for activity_device_share_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMANAGER: {
          if ("layout/activity_group_manager_0".equals(tag)) {
            return new ActivityGroupManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSALBUM: {
          if ("layout/activity_hs_album_0".equals(tag)) {
            return new ActivityHsAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSFRIENDSMANAGER: {
          if ("layout/activity_hs_friends_manager_0".equals(tag)) {
            return new ActivityHsFriendsManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_friends_manager is invalid. Received: " + tag);
        }
        // The activity_ or fragment_ prefix is part of the compared string, so a root tagged
        // layout/fragment_reset_password_0 fails here and only matches case 30.
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        // This is the change-password layout. Its tag differs from the reset and verify password
        // layouts further down, so each of these views binds only to its own class.
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEGROUPEDIT: {
          if ("layout/fragment_device_group_edit_0".equals(tag)) {
            return new FragmentDeviceGroupEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_group_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESHARINGDETAIL: {
          if ("layout/fragment_device_sharing_detail_0".equals(tag)) {
            return new FragmentDeviceSharingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_sharing_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPLIST: {
          if ("layout/fragment_group_list_0".equals(tag)) {
            return new FragmentGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSADDFRIENDBYEMAIL: {
          if ("layout/fragment_hs_add_friend_by_email_0".equals(tag)) {
            return new FragmentHsAddFriendByEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_add_friend_by_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSADDFRIENDENTRANCE: {
          if ("layout/fragment_hs_add_friend_entrance_0".equals(tag)) {
            return new FragmentHsAddFriendEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_add_friend_entrance is invalid. Received: " + tag);
        }
        // fragment_hs_album and fragment_hs_album_detail share a prefix, but equals compares the
        // whole string, so the tag of one never satisfies the other's case.
        case  LAYOUT_FRAGMENTHSALBUM: {
          if ("layout/fragment_hs_album_0".equals(tag)) {
            return new FragmentHsAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSALBUMDETAIL: {
          if ("layout/fragment_hs_album_detail_0".equals(tag)) {
            return new FragmentHsAlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHAREBYACCOUNT: {
          if ("layout/fragment_hs_device_share_by_account_0".equals(tag)) {
            return new FragmentHsDeviceShareByAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_by_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHAREINFO: {
          if ("layout/fragment_hs_device_share_info_0".equals(tag)) {
            return new FragmentHsDeviceShareInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHAREMESSAGE: {
          if ("layout/fragment_hs_device_share_message_0".equals(tag)) {
            return new FragmentHsDeviceShareMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHAREMESSAGEDETAIL: {
          if ("layout/fragment_hs_device_share_message_detail_0".equals(tag)) {
            return new FragmentHsDeviceShareMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHAREMODE: {
          if ("layout/fragment_hs_device_share_mode_0".equals(tag)) {
            return new FragmentHsDeviceShareModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_mode is invalid. Received: " + tag);
        }
        // The qr_code part of the name is matched with its underscore, so a tag spelled qrcode
        // fails here. The separate friend layout in case 24 does use qrcode without an underscore,
        // and each tag must be written exactly as its own case expects.
        case  LAYOUT_FRAGMENTHSDEVICESHAREQRCODE: {
          if ("layout/fragment_hs_device_share_qr_code_0".equals(tag)) {
            return new FragmentHsDeviceShareQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHARESELECT: {
          if ("layout/fragment_hs_device_share_select_0".equals(tag)) {
            return new FragmentHsDeviceShareSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHARETOFRIENDDETAIL: {
          if ("layout/fragment_hs_device_share_to_friend_detail_0".equals(tag)) {
            return new FragmentHsDeviceShareToFriendDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_share_to_friend_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESHARING: {
          if ("layout/fragment_hs_device_sharing_0".equals(tag)) {
            return new FragmentHsDeviceSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSEDITFRIENDNAME: {
          if ("layout/fragment_hs_edit_friend_name_0".equals(tag)) {
            return new FragmentHsEditFriendNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_edit_friend_name is invalid. Received: " + tag);
        }
        // Here the expected tag contains qrcode with no underscore, unlike
        // fragment_hs_device_share_qr_code_0 in case 19.
        case  LAYOUT_FRAGMENTHSFRIENDADDBYQRCODE: {
          if ("layout/fragment_hs_friend_add_by_qrcode_0".equals(tag)) {
            return new FragmentHsFriendAddByQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_friend_add_by_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSFRIENDDETAILINFO: {
          if ("layout/fragment_hs_friend_detail_info_0".equals(tag)) {
            return new FragmentHsFriendDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_friend_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSFRIENDSHAREDEVICEDETAIL: {
          if ("layout/fragment_hs_friend_share_device_detail_0".equals(tag)) {
            return new FragmentHsFriendShareDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_friend_share_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSFRIENDSHAREDEVICEINFO: {
          if ("layout/fragment_hs_friend_share_device_info_0".equals(tag)) {
            return new FragmentHsFriendShareDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_friend_share_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSFRIENDSLIST: {
          if ("layout/fragment_hs_friends_list_0".equals(tag)) {
            return new FragmentHsFriendsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_friends_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSHAREDEVICESELECTFRIEND: {
          if ("layout/fragment_hs_share_device_select_friend_0".equals(tag)) {
            return new FragmentHsShareDeviceSelectFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_share_device_select_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDEVICEPERMISSIONDETAIL: {
          if ("layout/fragment_share_device_permission_detail_0".equals(tag)) {
            return new FragmentShareDevicePermissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_device_permission_detail is invalid. Received: " + tag);
        }
        // fragment_verify_email and fragment_verify_password in the next case differ only in their
        // last word, and each accepts only its own full tag.
        case  LAYOUT_FRAGMENTVERIFYEMAIL: {
          if ("layout/fragment_verify_email_0".equals(tag)) {
            return new FragmentVerifyEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYPASSWORD: {
          if ("layout/fragment_verify_password_0".equals(tag)) {
            return new FragmentVerifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_password is invalid. Received: " + tag);
        }
        // hs_album_detail_item, hs_album_item and hs_album_title are matched on their full names.
        // A tag of layout/hs_album_item_0 therefore cannot be taken by the detail item case even
        // though both end in item.
        case  LAYOUT_HSALBUMDETAILITEM: {
          if ("layout/hs_album_detail_item_0".equals(tag)) {
            return new HsAlbumDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_album_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HSALBUMITEM: {
          if ("layout/hs_album_item_0".equals(tag)) {
            return new HsAlbumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_album_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HSALBUMTITLE: {
          if ("layout/hs_album_title_0".equals(tag)) {
            return new HsAlbumTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_album_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDGROUPDEVICE: {
          if ("layout/item_add_group_device_0".equals(tag)) {
            return new ItemAddGroupDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_group_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEGROUPLIST: {
          if ("layout/item_device_group_list_0".equals(tag)) {
            return new ItemDeviceGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_group_list is invalid. Received: " + tag);
        }
        // item_hs_device_share_channel_list and item_hs_device_share_list in the next case are
        // told apart only by the word channel inside the tag.
        case  LAYOUT_ITEMHSDEVICESHARECHANNELLIST: {
          if ("layout/item_hs_device_share_channel_list_0".equals(tag)) {
            return new ItemHsDeviceShareChannelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_device_share_channel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSDEVICESHARELIST: {
          if ("layout/item_hs_device_share_list_0".equals(tag)) {
            return new ItemHsDeviceShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_device_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSDEVICESHAREMESSAGE: {
          if ("layout/item_hs_device_share_message_0".equals(tag)) {
            return new ItemHsDeviceShareMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_device_share_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSDEVICESHARESELECTFRIEND: {
          if ("layout/item_hs_device_share_select_friend_0".equals(tag)) {
            return new ItemHsDeviceShareSelectFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_device_share_select_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSDEVICESHARINGLIST: {
          if ("layout/item_hs_device_sharing_list_0".equals(tag)) {
            return new ItemHsDeviceSharingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_device_sharing_list is invalid. Received: " + tag);
        }
        // item_hs_friend is a prefix of the two layouts that follow, but an exact equals means
        // layout/item_hs_friend_share_device_0 is rejected here with IllegalArgumentException if
        // its view is passed with this layout's id.
        case  LAYOUT_ITEMHSFRIEND: {
          if ("layout/item_hs_friend_0".equals(tag)) {
            return new ItemHsFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSFRIENDSHAREDEVICE: {
          if ("layout/item_hs_friend_share_device_0".equals(tag)) {
            return new ItemHsFriendShareDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_friend_share_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSFRIENDSHAREDEVICELIST: {
          if ("layout/item_hs_friend_share_device_list_0".equals(tag)) {
            return new ItemHsFriendShareDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_friend_share_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSSHARINGDEVICEDETAILFRIEND: {
          if ("layout/item_hs_sharing_device_detail_friend_0".equals(tag)) {
            return new ItemHsSharingDeviceDetailFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_sharing_device_detail_friend is invalid. Received: " + tag);
        }
        // This case for local number 48 is the last one; it pairs with the final put of
        // INTERNAL_LAYOUT_ID_LOOKUP and the final key of InnerLayoutIdLookup.
        case  LAYOUT_ITEMSHAREDEVICEPERMISSION: {
          if ("layout/item_share_device_permission_0".equals(tag)) {
            return new ItemShareDevicePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_device_permission is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a local number has
    // no case. null tells the caller that this mapper does not bind the layout.
    return null;
  }

  /**
   * Variant for a layout whose content is spread over several root views. For a known layout it
   * checks that the first view carries a tag, then returns null on every path, so no multi-view
   * binding is built by this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. It turns a tag string such as
   * "layout/item_hs_friend_0" into R.layout.item_hs_friend, and returns 0 for null or for any
   * string that is not a key in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap lookup with a null key would also end in 0. The early return gives that result
    // directly and does not trigger initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the 48-entry map is built
    // on the first call rather than when this class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, and the conditional turns it into 0 instead of letting
    // unboxing throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR number. For example, 29 gives "viewModel" and 0 gives
   * "_all". Numbers outside 0 to 29 give null, because SparseArray.get returns null for a key it
   * does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the holder class InnerBrLookup is initialized on the first call, not
    // before.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this module relies on: the base adapters mapper and the one in
   * com.fenlenia.lsapp.bitdogbro.common. Layouts for which this mapper returns null are expected to be
   * resolved through these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. A fresh list and fresh mapper
    // instances are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of bindable properties by their BR number. As a separate nested class, its
   * table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity hint of 30 equals the number of keys put below, 0 through 29 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Key 0 holds _all, the name data binding uses for a change notification that covers every
      // property at once.
      sKeys.put(0, "_all");
      // Keys 1 to 29 follow the ASCII order of the names, which is why mShowDetailInfo (17) comes
      // before mediaResource (18): an uppercase S sorts before a lowercase e.
      sKeys.put(1, "actContext");
      sKeys.put(2, "confirmPassword");
      sKeys.put(3, "currentMedia");
      sKeys.put(4, "data");
      sKeys.put(5, "device");
      sKeys.put(6, "deviceGroup");
      sKeys.put(7, "editMode");
      sKeys.put(8, "friend");
      sKeys.put(9, "friendShareDeviceInfo");
      sKeys.put(10, "hsShareUser");
      sKeys.put(11, "hsSharingDeviceDetail");
      sKeys.put(12, "longSeDevice");
      // Names with an m prefix, such as mAccount, are stored exactly as written, and
      // convertBrIdToString returns them unchanged.
      sKeys.put(13, "mAccount");
      sKeys.put(14, "mEditMode");
      sKeys.put(15, "mLandscape");
      sKeys.put(16, "mSelectedMedia");
      sKeys.put(17, "mShowDetailInfo");
      sKeys.put(18, "mediaResource");
      sKeys.put(19, "message");
      sKeys.put(20, "password");
      sKeys.put(21, "permissionWraptter");
      sKeys.put(22, "requestingVerifyCodeCountDown");
      sKeys.put(23, "resetBtnStatus");
      sKeys.put(24, "sendCodeBtnStatus");
      sKeys.put(25, "sharedDeviceInfo");
      sKeys.put(26, "sharedDeviceInfoWrapper");
      sKeys.put(27, "sharingDevice");
      sKeys.put(28, "verifyEmailBtnStatus");
      // The last key, 29, is the highest number convertBrIdToString can resolve.
      sKeys.put(29, "viewModel");
    }
  }

  /**
   * Maps each expected root-view tag to its layout resource id, for getLayoutId. Its keys are the
   * same strings getDataBinder compares against, so a tag changed in one place must also be
   * changed in the other, or the two methods will disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity hint of 48 matches the number of puts below. HashMap keeps the last value when
     * a key is put twice, so each tag must be unique.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key has the form layout/ followed by the layout name and _0, and maps back to that
      // layout. For example, "layout/activity_group_manager_0" returns
      // R.layout.activity_group_manager, which INTERNAL_LAYOUT_ID_LOOKUP then turns into 2.
      sKeys.put("layout/activity_device_share_manager_0", R.layout.activity_device_share_manager);
      sKeys.put("layout/activity_group_manager_0", R.layout.activity_group_manager);
      sKeys.put("layout/activity_hs_album_0", R.layout.activity_hs_album);
      sKeys.put("layout/activity_hs_friends_manager_0", R.layout.activity_hs_friends_manager);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_device_group_edit_0", R.layout.fragment_device_group_edit);
      sKeys.put("layout/fragment_device_sharing_detail_0", R.layout.fragment_device_sharing_detail);
      sKeys.put("layout/fragment_group_list_0", R.layout.fragment_group_list);
      sKeys.put("layout/fragment_hs_add_friend_by_email_0", R.layout.fragment_hs_add_friend_by_email);
      sKeys.put("layout/fragment_hs_add_friend_entrance_0", R.layout.fragment_hs_add_friend_entrance);
      sKeys.put("layout/fragment_hs_album_0", R.layout.fragment_hs_album);
      sKeys.put("layout/fragment_hs_album_detail_0", R.layout.fragment_hs_album_detail);
      sKeys.put("layout/fragment_hs_device_share_by_account_0", R.layout.fragment_hs_device_share_by_account);
      sKeys.put("layout/fragment_hs_device_share_info_0", R.layout.fragment_hs_device_share_info);
      sKeys.put("layout/fragment_hs_device_share_message_0", R.layout.fragment_hs_device_share_message);
      sKeys.put("layout/fragment_hs_device_share_message_detail_0", R.layout.fragment_hs_device_share_message_detail);
      sKeys.put("layout/fragment_hs_device_share_mode_0", R.layout.fragment_hs_device_share_mode);
      sKeys.put("layout/fragment_hs_device_share_qr_code_0", R.layout.fragment_hs_device_share_qr_code);
      sKeys.put("layout/fragment_hs_device_share_select_0", R.layout.fragment_hs_device_share_select);
      sKeys.put("layout/fragment_hs_device_share_to_friend_detail_0", R.layout.fragment_hs_device_share_to_friend_detail);
      sKeys.put("layout/fragment_hs_device_sharing_0", R.layout.fragment_hs_device_sharing);
      sKeys.put("layout/fragment_hs_edit_friend_name_0", R.layout.fragment_hs_edit_friend_name);
      sKeys.put("layout/fragment_hs_friend_add_by_qrcode_0", R.layout.fragment_hs_friend_add_by_qrcode);
      sKeys.put("layout/fragment_hs_friend_detail_info_0", R.layout.fragment_hs_friend_detail_info);
      sKeys.put("layout/fragment_hs_friend_share_device_detail_0", R.layout.fragment_hs_friend_share_device_detail);
      sKeys.put("layout/fragment_hs_friend_share_device_info_0", R.layout.fragment_hs_friend_share_device_info);
      sKeys.put("layout/fragment_hs_friends_list_0", R.layout.fragment_hs_friends_list);
      sKeys.put("layout/fragment_hs_share_device_select_friend_0", R.layout.fragment_hs_share_device_select_friend);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_share_device_permission_detail_0", R.layout.fragment_share_device_permission_detail);
      sKeys.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
      sKeys.put("layout/fragment_verify_password_0", R.layout.fragment_verify_password);
      sKeys.put("layout/hs_album_detail_item_0", R.layout.hs_album_detail_item);
      sKeys.put("layout/hs_album_item_0", R.layout.hs_album_item);
      sKeys.put("layout/hs_album_title_0", R.layout.hs_album_title);
      sKeys.put("layout/item_add_group_device_0", R.layout.item_add_group_device);
      sKeys.put("layout/item_device_group_list_0", R.layout.item_device_group_list);
      sKeys.put("layout/item_hs_device_share_channel_list_0", R.layout.item_hs_device_share_channel_list);
      sKeys.put("layout/item_hs_device_share_list_0", R.layout.item_hs_device_share_list);
      sKeys.put("layout/item_hs_device_share_message_0", R.layout.item_hs_device_share_message);
      sKeys.put("layout/item_hs_device_share_select_friend_0", R.layout.item_hs_device_share_select_friend);
      sKeys.put("layout/item_hs_device_sharing_list_0", R.layout.item_hs_device_sharing_list);
      sKeys.put("layout/item_hs_friend_0", R.layout.item_hs_friend);
      sKeys.put("layout/item_hs_friend_share_device_0", R.layout.item_hs_friend_share_device);
      sKeys.put("layout/item_hs_friend_share_device_list_0", R.layout.item_hs_friend_share_device_list);
      sKeys.put("layout/item_hs_sharing_device_detail_friend_0", R.layout.item_hs_sharing_device_detail_friend);
      // The final entry corresponds to local number 48. This table, INTERNAL_LAYOUT_ID_LOOKUP and
      // the switch in getDataBinder each cover the same 48 layouts.
      sKeys.put("layout/item_share_device_permission_0", R.layout.item_share_device_permission);
    }
  }
}
