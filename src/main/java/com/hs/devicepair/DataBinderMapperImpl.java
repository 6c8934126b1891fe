/*
 * Maps this package's layout resource IDs and view tags to binding classes for its screens and
 * list items, and maps binding-property IDs to their names. A layout ID first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to 30. The switch in
 * getDataBinder then picks one binding class by that number and checks the root view's tag before
 * building it. getLayoutId works the other way, from a tag string back to a layout ID, through
 * InnerLayoutIdLookup, while convertBrIdToString reads names from InnerBrLookup. All three tables
 * are static, filled once in static initializers and shared by every instance. collectDependencies
 * names further mappers whose layouts this one does not cover.
 */
package com.hs.devicepair;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.databinding.ActivityHsDevicePairApPairingBindingImpl;
import com.hs.devicepair.databinding.ActivityHsScanLayoutBindingImpl;
import com.hs.devicepair.databinding.FragmentDevicePairConfirmBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDeviceApnSettingBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairApPairingBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairByQrcodePairingBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairBySnBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairConfigureWifiBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairConnectDeviceApBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairDeviceNameConfigureBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairFailureBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairGenerateQrcodeBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairResetDeviceBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairScanQrcodeBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairStartupDeviceBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairStartupFailedFragmentBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairTypeBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDevicePairWifiListBindingImpl;
import com.hs.devicepair.databinding.FragmentHsDeviceSmarthubBoundBindingImpl;
import com.hs.devicepair.databinding.FragmentHsHubForgetPasswordBindingImpl;
import com.hs.devicepair.databinding.FragmentHsHubInitPasswordBindingImpl;
import com.hs.devicepair.databinding.FragmentHsHubPairConnectDeviceBindingImpl;
import com.hs.devicepair.databinding.FragmentHsHubPairConnectTypeBindingImpl;
import com.hs.devicepair.databinding.FragmentHsHubPairResetHubBindingImpl;
import com.hs.devicepair.databinding.FragmentHsSearchLanDeviceBindingImpl;
import com.hs.devicepair.databinding.FragmentHsSmartHubSearchBindableIpcBindingImpl;
import com.hs.devicepair.databinding.ItemDevicePairTypeBindingImpl;
import com.hs.devicepair.databinding.ItemHsDevicePairStepBindingImpl;
import com.hs.devicepair.databinding.ItemSmartHubBindableIpcBindingImpl;
import com.hs.devicepair.databinding.ItemWifiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup method answers null or 0 rather than throwing when a layout, tag or property ID is
 * not its own, so unknown input passes through quietly. Only a known layout with a missing or
 * wrong tag raises an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key. That keeps 0
   * free to mean "not one of this mapper's layouts", which getDataBinder tests with > 0.
   */
  private static final int LAYOUT_ACTIVITYHSDEVICEPAIRAPPAIRING = 1;

  /**
   * Each constant is used twice, once as a value in INTERNAL_LAYOUT_ID_LOOKUP and once as a switch
   * label. Changing one without the other sends a layout to the wrong case or to none.
   */
  private static final int LAYOUT_ACTIVITYHSSCANLAYOUT = 2;

  /**
   * The values must stay distinct, because two equal constants would give two equal case labels,
   * which Java does not allow.
   */
  private static final int LAYOUT_FRAGMENTDEVICEPAIRCONFIRM = 3;

  private static final int LAYOUT_FRAGMENTHSDEVICEAPNSETTING = 4;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRAPPAIRING = 5;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRBYQRCODEPAIRING = 6;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRBYSN = 7;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRCONFIGUREWIFI = 8;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRCONNECTDEVICEAP = 9;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRDEVICENAMECONFIGURE = 10;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRFAILURE = 11;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRGENERATEQRCODE = 12;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRRESETDEVICE = 13;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRSCANQRCODE = 14;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRSTARTUPDEVICE = 15;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRSTARTUPFAILEDFRAGMENT = 16;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRTYPE = 17;

  private static final int LAYOUT_FRAGMENTHSDEVICEPAIRWIFILIST = 18;

  private static final int LAYOUT_FRAGMENTHSDEVICESMARTHUBBOUND = 19;

  private static final int LAYOUT_FRAGMENTHSHUBFORGETPASSWORD = 20;

  private static final int LAYOUT_FRAGMENTHSHUBINITPASSWORD = 21;

  private static final int LAYOUT_FRAGMENTHSHUBPAIRCONNECTDEVICE = 22;

  private static final int LAYOUT_FRAGMENTHSHUBPAIRCONNECTTYPE = 23;

  private static final int LAYOUT_FRAGMENTHSHUBPAIRRESETHUB = 24;

  private static final int LAYOUT_FRAGMENTHSSEARCHLANDEVICE = 25;

  private static final int LAYOUT_FRAGMENTHSSMARTHUBSEARCHBINDABLEIPC = 26;

  /**
   * Numbers 27 to 30 cover the list-item layouts. They share the table and the switch with the
   * screen layouts and differ only in class and tag string.
   */
  private static final int LAYOUT_ITEMDEVICEPAIRTYPE = 27;

  private static final int LAYOUT_ITEMHSDEVICEPAIRSTEP = 28;

  private static final int LAYOUT_ITEMSMARTHUBBINDABLEIPC = 29;

  /**
   * 30 is both the highest local number and the count of entries, which matches the initial
   * capacity of 30 given to both lookup tables.
   */
  private static final int LAYOUT_ITEMWIFI = 30;

  /**
   * Keys are the module's R.layout resource IDs and values are the local numbers above. A layout
   * left out of this table gets the 0 result, and getDataBinder returns null for it even if a case
   * exists for its number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Filled once when the class loads. SparseIntArray keeps its keys sorted, so the order of
    // these put calls does not matter, but putting the same resource ID twice keeps only the later
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_device_pair_ap_pairing, LAYOUT_ACTIVITYHSDEVICEPAIRAPPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_scan_layout, LAYOUT_ACTIVITYHSSCANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_pair_confirm, LAYOUT_FRAGMENTDEVICEPAIRCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_apn_setting, LAYOUT_FRAGMENTHSDEVICEAPNSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_ap_pairing, LAYOUT_FRAGMENTHSDEVICEPAIRAPPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_by_qrcode_pairing, LAYOUT_FRAGMENTHSDEVICEPAIRBYQRCODEPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_by_sn, LAYOUT_FRAGMENTHSDEVICEPAIRBYSN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_configure_wifi, LAYOUT_FRAGMENTHSDEVICEPAIRCONFIGUREWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_connect_device_ap, LAYOUT_FRAGMENTHSDEVICEPAIRCONNECTDEVICEAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_device_name_configure, LAYOUT_FRAGMENTHSDEVICEPAIRDEVICENAMECONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_failure, LAYOUT_FRAGMENTHSDEVICEPAIRFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_generate_qrcode, LAYOUT_FRAGMENTHSDEVICEPAIRGENERATEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_reset_device, LAYOUT_FRAGMENTHSDEVICEPAIRRESETDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_scan_qrcode, LAYOUT_FRAGMENTHSDEVICEPAIRSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_startup_device, LAYOUT_FRAGMENTHSDEVICEPAIRSTARTUPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_startup_failed_fragment, LAYOUT_FRAGMENTHSDEVICEPAIRSTARTUPFAILEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_type, LAYOUT_FRAGMENTHSDEVICEPAIRTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_pair_wifi_list, LAYOUT_FRAGMENTHSDEVICEPAIRWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_device_smarthub_bound, LAYOUT_FRAGMENTHSDEVICESMARTHUBBOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_hub_forget_password, LAYOUT_FRAGMENTHSHUBFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_hub_init_password, LAYOUT_FRAGMENTHSHUBINITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_hub_pair_connect_device, LAYOUT_FRAGMENTHSHUBPAIRCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_hub_pair_connect_type, LAYOUT_FRAGMENTHSHUBPAIRCONNECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_hub_pair_reset_hub, LAYOUT_FRAGMENTHSHUBPAIRRESETHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_search_lan_device, LAYOUT_FRAGMENTHSSEARCHLANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_smart_hub_search_bindable_ipc, LAYOUT_FRAGMENTHSSMARTHUBSEARCHBINDABLEIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_pair_type, LAYOUT_ITEMDEVICEPAIRTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hs_device_pair_step, LAYOUT_ITEMHSDEVICEPAIRSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smart_hub_bindable_ipc, LAYOUT_ITEMSMARTHUBBINDABLEIPC);
    // Thirty put calls, and each local number from 1 to 30 appears in exactly one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi, LAYOUT_ITEMWIFI);
  }

  /**
   * Builds the binding for a single inflated root view. Example: R.layout.item_wifi maps to 30,
   * the view's tag must then be exactly "layout/item_wifi_0", and an ItemWifiBindingImpl is
   * returned. Any layoutId missing from the table maps to 0 and the method returns null, which
   * tells the caller this mapper has no binding for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent keys yield 0, so this one call also filters out layouts from elsewhere without a
    // separate contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of layouts
      // that are not in the table may lack a tag without error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be matched to a binding class. Throwing here keeps the
        // case apart from the null return, which would read as "not this mapper's layout".
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so only a number with no case can fall
      // out of the switch to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHSDEVICEPAIRAPPAIRING: {
          // equals is called on the literal, so a tag of another type, or a string for a different
          // layout, just fails the test and reaches the throw, with no cast error.
          if ("layout/activity_hs_device_pair_ap_pairing_0".equals(tag)) {
            return new ActivityHsDevicePairApPairingBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch between the requested layout ID
          // and the view's actual tag shows in the exception text.
          throw new IllegalArgumentException("The tag for activity_hs_device_pair_ap_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHSSCANLAYOUT: {
          if ("layout/activity_hs_scan_layout_0".equals(tag)) {
            return new ActivityHsScanLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_scan_layout is invalid. Received: " + tag);
        }
        // The trailing _0 is part of each expected tag and must match exactly. A tag with another
        // suffix fails the same way as a wrong name.
        case  LAYOUT_FRAGMENTDEVICEPAIRCONFIRM: {
          if ("layout/fragment_device_pair_confirm_0".equals(tag)) {
            return new FragmentDevicePairConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_pair_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEAPNSETTING: {
          if ("layout/fragment_hs_device_apn_setting_0".equals(tag)) {
            return new FragmentHsDeviceApnSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_apn_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRAPPAIRING: {
          if ("layout/fragment_hs_device_pair_ap_pairing_0".equals(tag)) {
            return new FragmentHsDevicePairApPairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_ap_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRBYQRCODEPAIRING: {
          if ("layout/fragment_hs_device_pair_by_qrcode_pairing_0".equals(tag)) {
            return new FragmentHsDevicePairByQrcodePairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_by_qrcode_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRBYSN: {
          if ("layout/fragment_hs_device_pair_by_sn_0".equals(tag)) {
            return new FragmentHsDevicePairBySnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_by_sn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRCONFIGUREWIFI: {
          if ("layout/fragment_hs_device_pair_configure_wifi_0".equals(tag)) {
            return new FragmentHsDevicePairConfigureWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_configure_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRCONNECTDEVICEAP: {
          if ("layout/fragment_hs_device_pair_connect_device_ap_0".equals(tag)) {
            return new FragmentHsDevicePairConnectDeviceApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_connect_device_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRDEVICENAMECONFIGURE: {
          if ("layout/fragment_hs_device_pair_device_name_configure_0".equals(tag)) {
            return new FragmentHsDevicePairDeviceNameConfigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_device_name_configure is invalid. Received: " + tag);
        }
        // Each case repeats the same two steps with its own tag literal and class. The literal
        // must equal the key stored for the same layout in InnerLayoutIdLookup, or getLayoutId and
        // this method disagree about that layout.
        case  LAYOUT_FRAGMENTHSDEVICEPAIRFAILURE: {
          if ("layout/fragment_hs_device_pair_failure_0".equals(tag)) {
            return new FragmentHsDevicePairFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRGENERATEQRCODE: {
          if ("layout/fragment_hs_device_pair_generate_qrcode_0".equals(tag)) {
            return new FragmentHsDevicePairGenerateQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_generate_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRRESETDEVICE: {
          if ("layout/fragment_hs_device_pair_reset_device_0".equals(tag)) {
            return new FragmentHsDevicePairResetDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_reset_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRSCANQRCODE: {
          if ("layout/fragment_hs_device_pair_scan_qrcode_0".equals(tag)) {
            return new FragmentHsDevicePairScanQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_scan_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRSTARTUPDEVICE: {
          if ("layout/fragment_hs_device_pair_startup_device_0".equals(tag)) {
            return new FragmentHsDevicePairStartupDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_startup_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRSTARTUPFAILEDFRAGMENT: {
          if ("layout/fragment_hs_device_pair_startup_failed_fragment_0".equals(tag)) {
            return new FragmentHsDevicePairStartupFailedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_startup_failed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRTYPE: {
          if ("layout/fragment_hs_device_pair_type_0".equals(tag)) {
            return new FragmentHsDevicePairTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICEPAIRWIFILIST: {
          if ("layout/fragment_hs_device_pair_wifi_list_0".equals(tag)) {
            return new FragmentHsDevicePairWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_pair_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSDEVICESMARTHUBBOUND: {
          if ("layout/fragment_hs_device_smarthub_bound_0".equals(tag)) {
            return new FragmentHsDeviceSmarthubBoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_device_smarthub_bound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSHUBFORGETPASSWORD: {
          if ("layout/fragment_hs_hub_forget_password_0".equals(tag)) {
            return new FragmentHsHubForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_hub_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSHUBINITPASSWORD: {
          if ("layout/fragment_hs_hub_init_password_0".equals(tag)) {
            return new FragmentHsHubInitPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_hub_init_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSHUBPAIRCONNECTDEVICE: {
          if ("layout/fragment_hs_hub_pair_connect_device_0".equals(tag)) {
            return new FragmentHsHubPairConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_hub_pair_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSHUBPAIRCONNECTTYPE: {
          if ("layout/fragment_hs_hub_pair_connect_type_0".equals(tag)) {
            return new FragmentHsHubPairConnectTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_hub_pair_connect_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSHUBPAIRRESETHUB: {
          if ("layout/fragment_hs_hub_pair_reset_hub_0".equals(tag)) {
            return new FragmentHsHubPairResetHubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_hub_pair_reset_hub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSEARCHLANDEVICE: {
          if ("layout/fragment_hs_search_lan_device_0".equals(tag)) {
            return new FragmentHsSearchLanDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_search_lan_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSSMARTHUBSEARCHBINDABLEIPC: {
          if ("layout/fragment_hs_smart_hub_search_bindable_ipc_0".equals(tag)) {
            return new FragmentHsSmartHubSearchBindableIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_smart_hub_search_bindable_ipc is invalid. Received: " + tag);
        }
        // The item cases work like the screen cases: a row view inflated from another layout but
        // passed with this layoutId is rejected by the tag check.
        case  LAYOUT_ITEMDEVICEPAIRTYPE: {
          if ("layout/item_device_pair_type_0".equals(tag)) {
            return new ItemDevicePairTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_pair_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHSDEVICEPAIRSTEP: {
          if ("layout/item_hs_device_pair_step_0".equals(tag)) {
            return new ItemHsDevicePairStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hs_device_pair_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTHUBBINDABLEIPC: {
          if ("layout/item_smart_hub_bindable_ipc_0".equals(tag)) {
            return new ItemSmartHubBindableIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_hub_bindable_ipc is invalid. Received: " + tag);
        }
        // Last case, local number 30. Adding a layout means a new constant, a table entry, a case
        // here and an InnerLayoutIdLookup key, all agreeing.
        case  LAYOUT_ITEMWIFI: {
          if ("layout/item_wifi_0".equals(tag)) {
            return new ItemWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP or maps to a number
    // without a case. A view with a bad tag never gets here, because every case throws first.
    return null;
  }

  /**
   * Variant that receives several root views for one layout. In this mapper every path ends in
   * null, after a tag check on the first view for known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout whose first view has no tag throws,
      // and otherwise the method falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource ID. Example: "layout/item_wifi_0" gives
   * R.layout.item_wifi, while null or a tag missing from the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as Integer so a missing key can be told apart. Unboxing the null from
    // HashMap.get straight to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-property ID, for example 9 gives "viewModel". An ID outside 0
   * to 11 has no entry, and SparseArray.get returns null for it, so callers must allow null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this module relies on, in a fixed order: the base adapters mapper first,
   * then the mapper from the other app package. Each call creates new instances, and the capacity
   * of 2 matches the two add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class, so the table is built the first time convertBrIdToString touches
   * sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 12 covers IDs 0 to 11, one entry each.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // These numbers are the only keys convertBrIdToString can resolve. ID 0 holds "_all", and an
      // ID used elsewhere without an entry here comes back as null.
      sKeys.put(0, "_all");
      sKeys.put(1, "device");
      sKeys.put(2, "mBoundDeviceDeviceId");
      sKeys.put(3, "mDevicePassword");
      sKeys.put(4, "mDevicePasswordRuleChecked");
      sKeys.put(5, "pairType");
      sKeys.put(6, "showProgress");
      sKeys.put(7, "showToolbar");
      sKeys.put(8, "step");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "wifiPassWord");
      sKeys.put(11, "wifiSSID");
    }
  }

  /**
   * Like InnerBrLookup, this is built lazily on the first getLayoutId call. It inverts the tag
   * checks in getDataBinder: each key is the exact tag string a case accepts, and each value is
   * the R.layout ID that leads to that case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Keys are matched through String.equals and hashCode, so letter case and the trailing _0
      // must agree exactly. A duplicate key would keep only the later put.
      sKeys.put("layout/activity_hs_device_pair_ap_pairing_0", R.layout.activity_hs_device_pair_ap_pairing);
      sKeys.put("layout/activity_hs_scan_layout_0", R.layout.activity_hs_scan_layout);
      sKeys.put("layout/fragment_device_pair_confirm_0", R.layout.fragment_device_pair_confirm);
      sKeys.put("layout/fragment_hs_device_apn_setting_0", R.layout.fragment_hs_device_apn_setting);
      sKeys.put("layout/fragment_hs_device_pair_ap_pairing_0", R.layout.fragment_hs_device_pair_ap_pairing);
      sKeys.put("layout/fragment_hs_device_pair_by_qrcode_pairing_0", R.layout.fragment_hs_device_pair_by_qrcode_pairing);
      sKeys.put("layout/fragment_hs_device_pair_by_sn_0", R.layout.fragment_hs_device_pair_by_sn);
      sKeys.put("layout/fragment_hs_device_pair_configure_wifi_0", R.layout.fragment_hs_device_pair_configure_wifi);
      sKeys.put("layout/fragment_hs_device_pair_connect_device_ap_0", R.layout.fragment_hs_device_pair_connect_device_ap);
      sKeys.put("layout/fragment_hs_device_pair_device_name_configure_0", R.layout.fragment_hs_device_pair_device_name_configure);
      sKeys.put("layout/fragment_hs_device_pair_failure_0", R.layout.fragment_hs_device_pair_failure);
      sKeys.put("layout/fragment_hs_device_pair_generate_qrcode_0", R.layout.fragment_hs_device_pair_generate_qrcode);
      sKeys.put("layout/fragment_hs_device_pair_reset_device_0", R.layout.fragment_hs_device_pair_reset_device);
      sKeys.put("layout/fragment_hs_device_pair_scan_qrcode_0", R.layout.fragment_hs_device_pair_scan_qrcode);
      sKeys.put("layout/fragment_hs_device_pair_startup_device_0", R.layout.fragment_hs_device_pair_startup_device);
      sKeys.put("layout/fragment_hs_device_pair_startup_failed_fragment_0", R.layout.fragment_hs_device_pair_startup_failed_fragment);
      sKeys.put("layout/fragment_hs_device_pair_type_0", R.layout.fragment_hs_device_pair_type);
      sKeys.put("layout/fragment_hs_device_pair_wifi_list_0", R.layout.fragment_hs_device_pair_wifi_list);
      sKeys.put("layout/fragment_hs_device_smarthub_bound_0", R.layout.fragment_hs_device_smarthub_bound);
      sKeys.put("layout/fragment_hs_hub_forget_password_0", R.layout.fragment_hs_hub_forget_password);
      sKeys.put("layout/fragment_hs_hub_init_password_0", R.layout.fragment_hs_hub_init_password);
      sKeys.put("layout/fragment_hs_hub_pair_connect_device_0", R.layout.fragment_hs_hub_pair_connect_device);
      sKeys.put("layout/fragment_hs_hub_pair_connect_type_0", R.layout.fragment_hs_hub_pair_connect_type);
      sKeys.put("layout/fragment_hs_hub_pair_reset_hub_0", R.layout.fragment_hs_hub_pair_reset_hub);
      sKeys.put("layout/fragment_hs_search_lan_device_0", R.layout.fragment_hs_search_lan_device);
      sKeys.put("layout/fragment_hs_smart_hub_search_bindable_ipc_0", R.layout.fragment_hs_smart_hub_search_bindable_ipc);
      sKeys.put("layout/item_device_pair_type_0", R.layout.item_device_pair_type);
      sKeys.put("layout/item_hs_device_pair_step_0", R.layout.item_hs_device_pair_step);
      sKeys.put("layout/item_smart_hub_bindable_ipc_0", R.layout.item_smart_hub_bindable_ipc);
      // Thirty entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout added to one
      // table but not the other makes getLayoutId and getDataBinder disagree about it.
      sKeys.put("layout/item_wifi_0", R.layout.item_wifi);
    }
  }
}
