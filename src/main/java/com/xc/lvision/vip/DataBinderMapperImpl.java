/*
 * Turns an inflated root view plus a layout resource id into the matching typed binding object for
 * twenty-two layouts of this module, and answers the reverse lookups a data binding mapper must
 * serve. getDataBinder first translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a
 * small local code. It then checks the root view's string tag against the one expected for that
 * layout before constructing the binding. getLayoutId goes the other way, from such a tag back to
 * the resource id, and convertBrIdToString names bindable property ids; both reverse tables live
 * in nested holder classes. collectDependencies hands back the mappers of three other modules so
 * their layouts can be resolved too.
 */
package com.xc.lvision.vip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xc.lvision.vip.databinding.ActivityHsCloudServiceBindingImpl;
import com.xc.lvision.vip.databinding.DialogGetFreeServiceBindingImpl;
import com.xc.lvision.vip.databinding.DialogSelectDeviceBindingImpl;
import com.xc.lvision.vip.databinding.DialogUnSupportDeviceListBindingImpl;
import com.xc.lvision.vip.databinding.FragmentCloudConfigBindingImpl;
import com.xc.lvision.vip.databinding.FragmentCloudOrderBindingImpl;
import com.xc.lvision.vip.databinding.FragmentCloudPayBindingImpl;
import com.xc.lvision.vip.databinding.FragmentCloudPayResultBindingImpl;
import com.xc.lvision.vip.databinding.FragmentCloudServiceBindingImpl;
import com.xc.lvision.vip.databinding.FragmentHsCloudServiceIntroduceBindingImpl;
import com.xc.lvision.vip.databinding.FragmentHsCloudServicePlanListBindingImpl;
import com.xc.lvision.vip.databinding.ItemCloudConfigDeviceBindingImpl;
import com.xc.lvision.vip.databinding.ItemCloudConfigIpcBindingImpl;
import com.xc.lvision.vip.databinding.ItemCloudOrderLayoutBindingImpl;
import com.xc.lvision.vip.databinding.ItemCloudPackageBindingImpl;
import com.xc.lvision.vip.databinding.ItemCloudServiceAdBannerBindingImpl;
import com.xc.lvision.vip.databinding.ItemMyServiceBindingImpl;
import com.xc.lvision.vip.databinding.ItemMyServiceDeviceBindingImpl;
import com.xc.lvision.vip.databinding.ItemMyServiceIpcBindingImpl;
import com.xc.lvision.vip.databinding.ItemPayMethodBindingImpl;
import com.xc.lvision.vip.databinding.ItemSelectDeviceBindingImpl;
import com.xc.lvision.vip.databinding.ItemSelectIpcBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once in static initializers, so instances carry no fields of
 * their own and any number of them behave the same.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 22 with no gaps. They start at 1 because SparseIntArray.get returns
   * 0 for an unknown key, so 0 can only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYHSCLOUDSERVICE = 1;

  private static final int LAYOUT_DIALOGGETFREESERVICE = 2;

  private static final int LAYOUT_DIALOGSELECTDEVICE = 3;

  private static final int LAYOUT_DIALOGUNSUPPORTDEVICELIST = 4;

  private static final int LAYOUT_FRAGMENTCLOUDCONFIG = 5;

  private static final int LAYOUT_FRAGMENTCLOUDORDER = 6;

  private static final int LAYOUT_FRAGMENTCLOUDPAY = 7;

  private static final int LAYOUT_FRAGMENTCLOUDPAYRESULT = 8;

  private static final int LAYOUT_FRAGMENTCLOUDSERVICE = 9;

  private static final int LAYOUT_FRAGMENTHSCLOUDSERVICEINTRODUCE = 10;

  private static final int LAYOUT_FRAGMENTHSCLOUDSERVICEPLANLIST = 11;

  private static final int LAYOUT_ITEMCLOUDCONFIGDEVICE = 12;

  private static final int LAYOUT_ITEMCLOUDCONFIGIPC = 13;

  private static final int LAYOUT_ITEMCLOUDORDERLAYOUT = 14;

  private static final int LAYOUT_ITEMCLOUDPACKAGE = 15;

  private static final int LAYOUT_ITEMCLOUDSERVICEADBANNER = 16;

  private static final int LAYOUT_ITEMMYSERVICE = 17;

  private static final int LAYOUT_ITEMMYSERVICEDEVICE = 18;

  private static final int LAYOUT_ITEMMYSERVICEIPC = 19;

  private static final int LAYOUT_ITEMPAYMETHOD = 20;

  private static final int LAYOUT_ITEMSELECTDEVICE = 21;

  private static final int LAYOUT_ITEMSELECTIPC = 22;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 22
   * matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each resource id is stored against exactly one local code. A layout added to this module
    // needs a constant, an entry here, a case in the switch and an entry in InnerLayoutIdLookup,
    // or getDataBinder falls through to null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.activity_hs_cloud_service, LAYOUT_ACTIVITYHSCLOUDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.dialog_get_free_service, LAYOUT_DIALOGGETFREESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.dialog_select_device, LAYOUT_DIALOGSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.dialog_un_support_device_list, LAYOUT_DIALOGUNSUPPORTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_cloud_config, LAYOUT_FRAGMENTCLOUDCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_cloud_order, LAYOUT_FRAGMENTCLOUDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_cloud_pay, LAYOUT_FRAGMENTCLOUDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_cloud_pay_result, LAYOUT_FRAGMENTCLOUDPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_cloud_service, LAYOUT_FRAGMENTCLOUDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_hs_cloud_service_introduce, LAYOUT_FRAGMENTHSCLOUDSERVICEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.fragment_hs_cloud_service_plan_list, LAYOUT_FRAGMENTHSCLOUDSERVICEPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_cloud_config_device, LAYOUT_ITEMCLOUDCONFIGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_cloud_config_ipc, LAYOUT_ITEMCLOUDCONFIGIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_cloud_order_layout, LAYOUT_ITEMCLOUDORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_cloud_package, LAYOUT_ITEMCLOUDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_cloud_service_ad_banner, LAYOUT_ITEMCLOUDSERVICEADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_my_service, LAYOUT_ITEMMYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_my_service_device, LAYOUT_ITEMMYSERVICEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_my_service_ipc, LAYOUT_ITEMMYSERVICEIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_pay_method, LAYOUT_ITEMPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_select_device, LAYOUT_ITEMSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xc.lvision.vip.R.layout.item_select_ipc, LAYOUT_ITEMSELECTIPC);
  }

  /**
   * Returns null for a layout id this module does not know, so the caller can try another mapper;
   * for a known id it either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id yields 0 here. For example, R.layout.item_pay_method yields 20, while an id
    // from another module yields 0 and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other modules never reach the
      // missing-tag exception.
      final Object tag = view.getTag();
      // A missing tag gets a plain RuntimeException, kept apart from the IllegalArgumentException
      // thrown below for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so control never leaves the switch for a code from 1
      // to 22.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHSCLOUDSERVICE: {
          // equals is called on the expected string, so a non-String tag or another layout's tag
          // simply fails to match instead of causing a cast error. Example: code 1 with tag
          // "layout/activity_hs_cloud_service_0" builds ActivityHsCloudServiceBindingImpl.
          if ("layout/activity_hs_cloud_service_0".equals(tag)) {
            return new ActivityHsCloudServiceBindingImpl(component, view);
          }
          // The received tag goes into the message so a mismatch shows what the root view actually
          // carried.
          throw new IllegalArgumentException("The tag for activity_hs_cloud_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETFREESERVICE: {
          if ("layout/dialog_get_free_service_0".equals(tag)) {
            return new DialogGetFreeServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_free_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDEVICE: {
          if ("layout/dialog_select_device_0".equals(tag)) {
            return new DialogSelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNSUPPORTDEVICELIST: {
          if ("layout/dialog_un_support_device_list_0".equals(tag)) {
            return new DialogUnSupportDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_un_support_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDCONFIG: {
          if ("layout/fragment_cloud_config_0".equals(tag)) {
            return new FragmentCloudConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDORDER: {
          if ("layout/fragment_cloud_order_0".equals(tag)) {
            return new FragmentCloudOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDPAY: {
          if ("layout/fragment_cloud_pay_0".equals(tag)) {
            return new FragmentCloudPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDPAYRESULT: {
          if ("layout/fragment_cloud_pay_result_0".equals(tag)) {
            return new FragmentCloudPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDSERVICE: {
          if ("layout/fragment_cloud_service_0".equals(tag)) {
            return new FragmentCloudServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSCLOUDSERVICEINTRODUCE: {
          if ("layout/fragment_hs_cloud_service_introduce_0".equals(tag)) {
            return new FragmentHsCloudServiceIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_cloud_service_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSCLOUDSERVICEPLANLIST: {
          if ("layout/fragment_hs_cloud_service_plan_list_0".equals(tag)) {
            return new FragmentHsCloudServicePlanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_cloud_service_plan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDCONFIGDEVICE: {
          if ("layout/item_cloud_config_device_0".equals(tag)) {
            return new ItemCloudConfigDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_config_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDCONFIGIPC: {
          if ("layout/item_cloud_config_ipc_0".equals(tag)) {
            return new ItemCloudConfigIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_config_ipc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDORDERLAYOUT: {
          if ("layout/item_cloud_order_layout_0".equals(tag)) {
            return new ItemCloudOrderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_order_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDPACKAGE: {
          if ("layout/item_cloud_package_0".equals(tag)) {
            return new ItemCloudPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDSERVICEADBANNER: {
          if ("layout/item_cloud_service_ad_banner_0".equals(tag)) {
            return new ItemCloudServiceAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_service_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYSERVICE: {
          if ("layout/item_my_service_0".equals(tag)) {
            return new ItemMyServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYSERVICEDEVICE: {
          if ("layout/item_my_service_device_0".equals(tag)) {
            return new ItemMyServiceDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_service_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYSERVICEIPC: {
          if ("layout/item_my_service_ipc_0".equals(tag)) {
            return new ItemMyServiceIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_service_ipc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMETHOD: {
          if ("layout/item_pay_method_0".equals(tag)) {
            return new ItemPayMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTDEVICE: {
          if ("layout/item_select_device_0".equals(tag)) {
            return new ItemSelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTIPC: {
          if ("layout/item_select_ipc_0".equals(tag)) {
            return new ItemSelectIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_ipc is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, when the layout is not one of this
    // module's.
    return null;
  }

  /**
   * Variant for a binding that spans several root views given as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is listed here, so for any known id this method checks the tag
      // and then reaches the final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a root-view tag such as "layout/item_select_ipc_0" back to R.layout.item_select_ipc.
   * Any tag not in the table, including null, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder class is not
    // loaded for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 22 string keys
    // are built only when a tag lookup is first asked for. The null test on the next line guards
    // the unboxing of a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, or null for any id other than 0 to 3, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call holding new instances of three other mappers; the initial
   * capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    result.add(new com.xc.lvision.pay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for BR id names. As a nested static class, its table is filled on the first call to
   * convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all", the name data binding uses when every property is reported as changed at
      // once; ids 1 to 3 name the other bindable properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "device");
      sKeys.put(2, "mHasPackage");
      sKeys.put(3, "mIsBasePackage");
    }
  }

  /**
   * Holder for the tag-to-layout table, loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key here must equal, character for character, the string tested in the matching
      // switch case, so a tag that getLayoutId resolves is also one getDataBinder accepts.
      sKeys.put("layout/activity_hs_cloud_service_0", com.xc.lvision.vip.R.layout.activity_hs_cloud_service);
      sKeys.put("layout/dialog_get_free_service_0", com.xc.lvision.vip.R.layout.dialog_get_free_service);
      sKeys.put("layout/dialog_select_device_0", com.xc.lvision.vip.R.layout.dialog_select_device);
      sKeys.put("layout/dialog_un_support_device_list_0", com.xc.lvision.vip.R.layout.dialog_un_support_device_list);
      sKeys.put("layout/fragment_cloud_config_0", com.xc.lvision.vip.R.layout.fragment_cloud_config);
      sKeys.put("layout/fragment_cloud_order_0", com.xc.lvision.vip.R.layout.fragment_cloud_order);
      sKeys.put("layout/fragment_cloud_pay_0", com.xc.lvision.vip.R.layout.fragment_cloud_pay);
      sKeys.put("layout/fragment_cloud_pay_result_0", com.xc.lvision.vip.R.layout.fragment_cloud_pay_result);
      sKeys.put("layout/fragment_cloud_service_0", com.xc.lvision.vip.R.layout.fragment_cloud_service);
      sKeys.put("layout/fragment_hs_cloud_service_introduce_0", com.xc.lvision.vip.R.layout.fragment_hs_cloud_service_introduce);
      sKeys.put("layout/fragment_hs_cloud_service_plan_list_0", com.xc.lvision.vip.R.layout.fragment_hs_cloud_service_plan_list);
      sKeys.put("layout/item_cloud_config_device_0", com.xc.lvision.vip.R.layout.item_cloud_config_device);
      sKeys.put("layout/item_cloud_config_ipc_0", com.xc.lvision.vip.R.layout.item_cloud_config_ipc);
      sKeys.put("layout/item_cloud_order_layout_0", com.xc.lvision.vip.R.layout.item_cloud_order_layout);
      sKeys.put("layout/item_cloud_package_0", com.xc.lvision.vip.R.layout.item_cloud_package);
      sKeys.put("layout/item_cloud_service_ad_banner_0", com.xc.lvision.vip.R.layout.item_cloud_service_ad_banner);
      sKeys.put("layout/item_my_service_0", com.xc.lvision.vip.R.layout.item_my_service);
      sKeys.put("layout/item_my_service_device_0", com.xc.lvision.vip.R.layout.item_my_service_device);
      sKeys.put("layout/item_my_service_ipc_0", com.xc.lvision.vip.R.layout.item_my_service_ipc);
      sKeys.put("layout/item_pay_method_0", com.xc.lvision.vip.R.layout.item_pay_method);
      sKeys.put("layout/item_select_device_0", com.xc.lvision.vip.R.layout.item_select_device);
      // Last entry: the table holds one tag per layout, covering the same 22 layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP. A tag thus leads to a resource id, and that id leads to a local
      // code.
      sKeys.put("layout/item_select_ipc_0", com.xc.lvision.vip.R.layout.item_select_ipc);
    }
  }
}
