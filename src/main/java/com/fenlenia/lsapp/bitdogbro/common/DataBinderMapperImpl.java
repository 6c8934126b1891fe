/*
 * Connects this module's data-binding layouts to their generated binding classes. A layout
 * resource ID is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that constant and checks the root view's tag before creating the
 * matching binding. getLayoutId runs the other way, from a tag string to a layout ID, through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. collectDependencies
 * hands back the library's base-adapters mapper, so lookups this class cannot answer have another
 * mapper to try.
 */
package com.fenlenia.lsapp.bitdogbro.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.databinding.BluetoothListPopLayoutBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DetectionSensitivityDialogMenuBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogBottomMenuBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogBottomMenuStye2BindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogGuide1LayoutBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogHomeDeviceOpt2BindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogHomeDeviceOptBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogHsProgressBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogMenuItemBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogMenuListLayoutBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogOneButtonTipBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsCommonDialogBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsConfirmWifiFreqDialogBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsPresetPointDialogBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsProtocolDialogBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.ItemHomeOptDialogBindingImpl;
import com.fenlenia.lsapp.bitdogbro.common.databinding.ItemPairGuideLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper. The data binding runtime calls these overrides when it
 * inflates or binds one of the seventeen layouts listed below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants begin at 1, not 0. A lookup miss on a SparseIntArray returns 0, so 0
   * can then only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_BLUETOOTHLISTPOPLAYOUT = 1;

  private static final int LAYOUT_DETECTIONSENSITIVITYDIALOGMENU = 2;

  private static final int LAYOUT_DIALOGBOTTOMMENU = 3;

  private static final int LAYOUT_DIALOGBOTTOMMENUSTYE2 = 4;

  private static final int LAYOUT_DIALOGGUIDE1LAYOUT = 5;

  private static final int LAYOUT_DIALOGHOMEDEVICEOPT = 6;

  private static final int LAYOUT_DIALOGHOMEDEVICEOPT2 = 7;

  private static final int LAYOUT_DIALOGHSPROGRESS = 8;

  private static final int LAYOUT_DIALOGMENUITEM = 9;

  private static final int LAYOUT_DIALOGMENULISTLAYOUT = 10;

  private static final int LAYOUT_DIALOGONEBUTTONTIP = 11;

  private static final int LAYOUT_HSCOMMONDIALOG = 12;

  private static final int LAYOUT_HSCONFIRMWIFIFREQDIALOG = 13;

  private static final int LAYOUT_HSPRESETPOINTDIALOG = 14;

  private static final int LAYOUT_HSPROTOCOLDIALOG = 15;

  private static final int LAYOUT_ITEMHOMEOPTDIALOG = 16;

  private static final int LAYOUT_ITEMPAIRGUIDELAYOUT = 17;

  /**
   * Sized for its seventeen entries. It maps each R.layout value to one of the LAYOUT_ constants
   * above, and get() yields 0 for any ID never put in.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Runs once, when the class is first initialized, so the table is filled before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_list_pop_layout, LAYOUT_BLUETOOTHLISTPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detection_sensitivity_dialog_menu, LAYOUT_DETECTIONSENSITIVITYDIALOGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_menu, LAYOUT_DIALOGBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_menu_stye2, LAYOUT_DIALOGBOTTOMMENUSTYE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide1_layout, LAYOUT_DIALOGGUIDE1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_device_opt, LAYOUT_DIALOGHOMEDEVICEOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_device_opt2, LAYOUT_DIALOGHOMEDEVICEOPT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hs_progress, LAYOUT_DIALOGHSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu_item, LAYOUT_DIALOGMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu_list_layout, LAYOUT_DIALOGMENULISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_button_tip, LAYOUT_DIALOGONEBUTTONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_common_dialog, LAYOUT_HSCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_confirm_wifi_freq_dialog, LAYOUT_HSCONFIRMWIFIFREQDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_preset_point_dialog, LAYOUT_HSPRESETPOINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_protocol_dialog, LAYOUT_HSPROTOCOLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_opt_dialog, LAYOUT_ITEMHOMEOPTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pair_guide_layout, LAYOUT_ITEMPAIRGUIDELAYOUT);
  }

  /**
   * Builds the binding for a layout whose root is a single view. It returns null when the layout
   * ID belongs to no layout listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_menu_item yields 9, which selects the LAYOUT_DIALOGMENUITEM
    // case. An ID from another module yields 0, so the block is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data-binding layouts tag their root view when inflated. A missing tag means the view did
      // not come from such a layout, and the method fails at once rather than building a binding
      // over the wrong views.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0". Any other tag, for instance one
      // from a different layout, throws IllegalArgumentException quoting the tag that was
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_BLUETOOTHLISTPOPLAYOUT: {
          if ("layout/bluetooth_list_pop_layout_0".equals(tag)) {
            return new BluetoothListPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_list_pop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETECTIONSENSITIVITYDIALOGMENU: {
          if ("layout/detection_sensitivity_dialog_menu_0".equals(tag)) {
            return new DetectionSensitivityDialogMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detection_sensitivity_dialog_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMMENU: {
          if ("layout/dialog_bottom_menu_0".equals(tag)) {
            return new DialogBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMMENUSTYE2: {
          if ("layout/dialog_bottom_menu_stye2_0".equals(tag)) {
            return new DialogBottomMenuStye2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_menu_stye2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDE1LAYOUT: {
          if ("layout/dialog_guide1_layout_0".equals(tag)) {
            return new DialogGuide1LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide1_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEDEVICEOPT: {
          if ("layout/dialog_home_device_opt_0".equals(tag)) {
            return new DialogHomeDeviceOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_device_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEDEVICEOPT2: {
          if ("layout/dialog_home_device_opt2_0".equals(tag)) {
            return new DialogHomeDeviceOpt2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_device_opt2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHSPROGRESS: {
          if ("layout/dialog_hs_progress_0".equals(tag)) {
            return new DialogHsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hs_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMENUITEM: {
          if ("layout/dialog_menu_item_0".equals(tag)) {
            return new DialogMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMENULISTLAYOUT: {
          if ("layout/dialog_menu_list_layout_0".equals(tag)) {
            return new DialogMenuListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_menu_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEBUTTONTIP: {
          if ("layout/dialog_one_button_tip_0".equals(tag)) {
            return new DialogOneButtonTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_button_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_HSCOMMONDIALOG: {
          if ("layout/hs_common_dialog_0".equals(tag)) {
            return new HsCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HSCONFIRMWIFIFREQDIALOG: {
          if ("layout/hs_confirm_wifi_freq_dialog_0".equals(tag)) {
            return new HsConfirmWifiFreqDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_confirm_wifi_freq_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HSPRESETPOINTDIALOG: {
          if ("layout/hs_preset_point_dialog_0".equals(tag)) {
            return new HsPresetPointDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_preset_point_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HSPROTOCOLDIALOG: {
          if ("layout/hs_protocol_dialog_0".equals(tag)) {
            return new HsProtocolDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_protocol_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEOPTDIALOG: {
          if ("layout/item_home_opt_dialog_0".equals(tag)) {
            return new ItemHomeOptDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_opt_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAIRGUIDELAYOUT: {
          if ("layout/item_pair_guide_layout_0".equals(tag)) {
            return new ItemPairGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pair_guide_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID was not found in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the
    // caller that this mapper has no binding for that ID.
    return null;
  }

  /**
   * The variant for layouts with several root views. Every path here either throws on a missing
   * tag or returns null, because no case builds a multi-root binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. A null or empty array returns null instead of throwing an
    // index or null-pointer error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout still has its first root's tag checked, so an untagged view fails the same
    // way as in the single-view method.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource ID. Null tags and unknown tags both
   * give 0, for example "layout/hs_common_dialog_0" gives R.layout.hs_common_dialog while
   * "layout/unknown_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, so a missing key is null. Unboxing it directly would throw,
    // hence the explicit fallback to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored under localId in InnerBrLookup. With the two entries there, 0
   * gives "_all", 1 gives "device", and any other ID gives null, which is what SparseArray.get
   * returns for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding a fresh instance of the library's base-adapters mapper.
   * Each call builds a new list and a new mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first touches it.
   * Java initializes a nested class on first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds exactly the two entries put in below; IDs outside them have no name here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "device");
    }
  }

  /**
   * Lazily built like InnerBrLookup, on the first getLayoutId call. Its keys must match the tag
   * strings compared in getDataBinder character for character, or a layout could bind but not be
   * found by tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Adding a layout means updating four places in step: a new LAYOUT_ constant, an
      // INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and an entry here.
      sKeys.put("layout/bluetooth_list_pop_layout_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.bluetooth_list_pop_layout);
      sKeys.put("layout/detection_sensitivity_dialog_menu_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.detection_sensitivity_dialog_menu);
      sKeys.put("layout/dialog_bottom_menu_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_bottom_menu);
      sKeys.put("layout/dialog_bottom_menu_stye2_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_bottom_menu_stye2);
      sKeys.put("layout/dialog_guide1_layout_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_guide1_layout);
      sKeys.put("layout/dialog_home_device_opt_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_home_device_opt);
      sKeys.put("layout/dialog_home_device_opt2_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_home_device_opt2);
      sKeys.put("layout/dialog_hs_progress_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_hs_progress);
      sKeys.put("layout/dialog_menu_item_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_menu_item);
      sKeys.put("layout/dialog_menu_list_layout_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_menu_list_layout);
      sKeys.put("layout/dialog_one_button_tip_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.dialog_one_button_tip);
      sKeys.put("layout/hs_common_dialog_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.hs_common_dialog);
      sKeys.put("layout/hs_confirm_wifi_freq_dialog_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.hs_confirm_wifi_freq_dialog);
      sKeys.put("layout/hs_preset_point_dialog_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.hs_preset_point_dialog);
      sKeys.put("layout/hs_protocol_dialog_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.hs_protocol_dialog);
      sKeys.put("layout/item_home_opt_dialog_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.item_home_opt_dialog);
      // The last of seventeen entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. That is
      // why the map is created with capacity 17.
      sKeys.put("layout/item_pair_guide_layout_0", com.fenlenia.lsapp.bitdogbro.common.R.layout.item_pair_guide_layout);
    }
  }
}
