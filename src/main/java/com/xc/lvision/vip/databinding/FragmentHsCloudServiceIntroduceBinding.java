/*
 * Holds direct, final references to the identified views of the cloud service introduction layout
 * and offers static factories that create a binding for it. The inflate overloads without a
 * component argument fetch DataBindingUtil's default component and hand it to the overload that
 * takes one, which calls inflateInternal with this layout's resource id. The bind overloads take
 * the same route into ViewDataBinding.bind. A concrete subclass supplies the views, in the
 * constructor's parameter order, and does the rest of the binding work.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.lvision.vip.R;

public abstract class FragmentHsCloudServiceIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout containerCloudServicePurchaseNote;

  @NonNull
  public final LinearLayout hsCloudServiceIntroduce;

  /**
   * The four privilege entries share one pattern: an ImageView here, plus a title and a
   * description TextView below with the same digit. The implementation class fills them from slots
   * 7 to 18.
   */
  @NonNull
  public final ImageView ivCloudPrivilege1;

  @NonNull
  public final ImageView ivCloudPrivilege2;

  @NonNull
  public final ImageView ivCloudPrivilege3;

  @NonNull
  public final ImageView ivCloudPrivilege4;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final TextView message;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCloudPrivilegeDes1;

  @NonNull
  public final TextView tvCloudPrivilegeDes2;

  @NonNull
  public final TextView tvCloudPrivilegeDes3;

  @NonNull
  public final TextView tvCloudPrivilegeDes4;

  @NonNull
  public final TextView tvCloudPrivilegeTitle1;

  @NonNull
  public final TextView tvCloudPrivilegeTitle2;

  @NonNull
  public final TextView tvCloudPrivilegeTitle3;

  @NonNull
  public final TextView tvCloudPrivilegeTitle4;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvServiceDes;

  @NonNull
  public final TextView tvServiceTitle1;

  @NonNull
  public final TextView tvServiceTitle2;

  @NonNull
  public final TextView tvServiceTitle3;

  @NonNull
  public final TextView tvServiceTitle4;

  @NonNull
  public final TextView tvServiceTitle5;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass views in
   * exactly this order. Long runs share a type, such as the TextViews from tvCloudPrivilegeDes1 to
   * tvServiceTitle5, and swapping two of them still compiles but wires the wrong view into a
   * field. _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  protected FragmentHsCloudServiceIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, LinearLayout containerCloudServicePurchaseNote,
      LinearLayout hsCloudServiceIntroduce, ImageView ivCloudPrivilege1,
      ImageView ivCloudPrivilege2, ImageView ivCloudPrivilege3, ImageView ivCloudPrivilege4,
      LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, TextView message, View statusBar,
      TextView tvCloudPrivilegeDes1, TextView tvCloudPrivilegeDes2, TextView tvCloudPrivilegeDes3,
      TextView tvCloudPrivilegeDes4, TextView tvCloudPrivilegeTitle1,
      TextView tvCloudPrivilegeTitle2, TextView tvCloudPrivilegeTitle3,
      TextView tvCloudPrivilegeTitle4, TextView tvDevice, TextView tvServiceDes,
      TextView tvServiceTitle1, TextView tvServiceTitle2, TextView tvServiceTitle3,
      TextView tvServiceTitle4, TextView tvServiceTitle5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.containerCloudServicePurchaseNote = containerCloudServicePurchaseNote;
    this.hsCloudServiceIntroduce = hsCloudServiceIntroduce;
    this.ivCloudPrivilege1 = ivCloudPrivilege1;
    this.ivCloudPrivilege2 = ivCloudPrivilege2;
    this.ivCloudPrivilege3 = ivCloudPrivilege3;
    this.ivCloudPrivilege4 = ivCloudPrivilege4;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.message = message;
    this.statusBar = statusBar;
    this.tvCloudPrivilegeDes1 = tvCloudPrivilegeDes1;
    this.tvCloudPrivilegeDes2 = tvCloudPrivilegeDes2;
    this.tvCloudPrivilegeDes3 = tvCloudPrivilegeDes3;
    this.tvCloudPrivilegeDes4 = tvCloudPrivilegeDes4;
    this.tvCloudPrivilegeTitle1 = tvCloudPrivilegeTitle1;
    this.tvCloudPrivilegeTitle2 = tvCloudPrivilegeTitle2;
    this.tvCloudPrivilegeTitle3 = tvCloudPrivilegeTitle3;
    this.tvCloudPrivilegeTitle4 = tvCloudPrivilegeTitle4;
    this.tvDevice = tvDevice;
    this.tvServiceDes = tvServiceDes;
    this.tvServiceTitle1 = tvServiceTitle1;
    this.tvServiceTitle2 = tvServiceTitle2;
    this.tvServiceTitle3 = tvServiceTitle3;
    this.tvServiceTitle4 = tvServiceTitle4;
    this.tvServiceTitle5 = tvServiceTitle5;
  }

  @NonNull
  public static FragmentHsCloudServiceIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentHsCloudServiceIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, a non-null root only
    // supplies layout parameters, as in LayoutInflater.
    return ViewDataBinding.<FragmentHsCloudServiceIntroduceBinding>inflateInternal(inflater, R.layout.fragment_hs_cloud_service_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsCloudServiceIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentHsCloudServiceIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater builds no layout params from the root's layout_ attributes,
    // so the view takes whatever params it receives when the caller later adds it to a container.
    return ViewDataBinding.<FragmentHsCloudServiceIntroduceBinding>inflateInternal(inflater, R.layout.fragment_hs_cloud_service_introduce, null, false, component);
  }

  public static FragmentHsCloudServiceIntroduceBinding bind(@NonNull View view) {
    // This is for a view tree already inflated from this layout, and it uses the same default
    // component lookup as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHsCloudServiceIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast. The view is
    // expected to be the root of fragment_hs_cloud_service_introduce.
    return (FragmentHsCloudServiceIntroduceBinding)bind(component, view, R.layout.fragment_hs_cloud_service_introduce);
  }
}
