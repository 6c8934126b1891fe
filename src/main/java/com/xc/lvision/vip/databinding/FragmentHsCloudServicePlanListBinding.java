/*
 * Holds public, final references to the identified views of the cloud service plan list layout,
 * plus static factories that inflate or bind that layout into this binding type. Each reference is
 * set once, from the constructor, by a subclass that maps the inflated views into the declared
 * parameter order. The overloads without a component argument look up DataBindingUtil's default
 * component and defer to the overloads that take one. Those pass
 * R.layout.fragment_hs_cloud_service_plan_list to ViewDataBinding's inflateInternal or bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hs.smart.view.IndicatorView;
import com.xc.lvision.vip.R;

public abstract class FragmentHsCloudServicePlanListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * banner, packageTag and recyclerViewPackage are RecyclerViews. This class sets no adapter or
   * layout manager on any of them.
   */
  @NonNull
  public final RecyclerView banner;

  /**
   * Some references, like this one, are typed only as View, so text or image calls need a cast.
   * The others of this kind are the base, senior and quanyi line fields, the title bar, the help
   * view and yunBg.
   */
  @NonNull
  public final View cloudDeviceChangeBg;

  @NonNull
  public final ImageView cloudDeviceChangeIv;

  @NonNull
  public final ImageView cloudDeviceIcon;

  @NonNull
  public final CardView cloudDeviceIconBg;

  @NonNull
  public final TextView cloudDeviceId;

  @NonNull
  public final ConstraintLayout cloudDeviceInfoLayout;

  @NonNull
  public final TextView cloudDeviceName;

  @NonNull
  public final LinearLayout cloudMineServiceTitle;

  @NonNull
  public final ConstraintLayout cloudPackageNull;

  /**
   * AppCompatTextView is a TextView subclass. Only this field, textA1 to textA3 and the first cell
   * of rows B to D carry that narrower type.
   */
  @NonNull
  public final AppCompatTextView cloudPayNotice;

  @NonNull
  public final ImageView cloudServiceBack;

  @NonNull
  public final LinearLayout cloudServiceBase;

  @NonNull
  public final View cloudServiceBaseLine;

  @NonNull
  public final TextView cloudServiceBaseTv;

  @NonNull
  public final ConstraintLayout cloudServiceBg;

  @NonNull
  public final TextView cloudServiceDesc;

  @NonNull
  public final View cloudServiceHelpView;

  @NonNull
  public final ImageView cloudServiceMenu;

  @NonNull
  public final TextView cloudServiceMoreTv;

  @NonNull
  public final LinearLayout cloudServiceSenior;

  @NonNull
  public final View cloudServiceSeniorLine;

  @NonNull
  public final TextView cloudServiceSeniorTv;

  @NonNull
  public final View cloudServiceTitleBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView mineServiceExpand;

  @NonNull
  public final RecyclerView packageTag;

  @NonNull
  public final TextView payBuyNow;

  @NonNull
  public final TextView payDiscountPrice;

  @NonNull
  public final TextView payOriginalPrice;

  @NonNull
  public final ConstraintLayout quanYiLayout;

  @NonNull
  public final View quanyiLine1;

  @NonNull
  public final View quanyiLine2;

  @NonNull
  public final View quanyiLine3;

  @NonNull
  public final RecyclerView recyclerViewPackage;

  /**
   * The text grid is typed by position. Row A is three AppCompatTextViews, while rows B, C and D
   * each hold one AppCompatTextView followed by two ImageViews, so cells 2 and 3 of those rows
   * take images, not text.
   */
  @NonNull
  public final AppCompatTextView textA1;

  @NonNull
  public final AppCompatTextView textA2;

  @NonNull
  public final AppCompatTextView textA3;

  @NonNull
  public final AppCompatTextView textB1;

  @NonNull
  public final ImageView textB2;

  @NonNull
  public final ImageView textB3;

  @NonNull
  public final AppCompatTextView textC1;

  @NonNull
  public final ImageView textC2;

  @NonNull
  public final ImageView textC3;

  @NonNull
  public final AppCompatTextView textD1;

  @NonNull
  public final ImageView textD2;

  @NonNull
  public final ImageView textD3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View yunBg;

  /**
   * Parameters are stored into fields of the same name. Many adjacent ones share a type, such as
   * textB2 and textB3 or quanyiLine1 to quanyiLine3, so a subclass that passes them swapped still
   * compiles but binds the wrong views. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields the subclass tracks.
   */
  protected FragmentHsCloudServicePlanListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView banner,
      View cloudDeviceChangeBg, ImageView cloudDeviceChangeIv, ImageView cloudDeviceIcon,
      CardView cloudDeviceIconBg, TextView cloudDeviceId, ConstraintLayout cloudDeviceInfoLayout,
      TextView cloudDeviceName, LinearLayout cloudMineServiceTitle,
      ConstraintLayout cloudPackageNull, AppCompatTextView cloudPayNotice, ImageView cloudServiceBack,
      LinearLayout cloudServiceBase, View cloudServiceBaseLine, TextView cloudServiceBaseTv,
      ConstraintLayout cloudServiceBg, TextView cloudServiceDesc, View cloudServiceHelpView,
      ImageView cloudServiceMenu, TextView cloudServiceMoreTv, LinearLayout cloudServiceSenior,
      View cloudServiceSeniorLine, TextView cloudServiceSeniorTv, View cloudServiceTitleBar,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout4, ImageView imageView10,
      ImageView imageView2, IndicatorView indicator, TextView mineServiceExpand,
      RecyclerView packageTag, TextView payBuyNow, TextView payDiscountPrice,
      TextView payOriginalPrice, ConstraintLayout quanYiLayout, View quanyiLine1, View quanyiLine2,
      View quanyiLine3, RecyclerView recyclerViewPackage, AppCompatTextView textA1,
      AppCompatTextView textA2, AppCompatTextView textA3, AppCompatTextView textB1, ImageView textB2,
      ImageView textB3, AppCompatTextView textC1, ImageView textC2, ImageView textC3,
      AppCompatTextView textD1, ImageView textD2, ImageView textD3, TextView textView7,
      ConstraintLayout titleLayout, View yunBg) {
    // The root given here is the view that getRoot later returns.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are public and final, so callers read them directly and none can be replaced
    // after construction.
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.cloudDeviceChangeBg = cloudDeviceChangeBg;
    this.cloudDeviceChangeIv = cloudDeviceChangeIv;
    this.cloudDeviceIcon = cloudDeviceIcon;
    this.cloudDeviceIconBg = cloudDeviceIconBg;
    this.cloudDeviceId = cloudDeviceId;
    this.cloudDeviceInfoLayout = cloudDeviceInfoLayout;
    this.cloudDeviceName = cloudDeviceName;
    this.cloudMineServiceTitle = cloudMineServiceTitle;
    this.cloudPackageNull = cloudPackageNull;
    this.cloudPayNotice = cloudPayNotice;
    this.cloudServiceBack = cloudServiceBack;
    this.cloudServiceBase = cloudServiceBase;
    this.cloudServiceBaseLine = cloudServiceBaseLine;
    this.cloudServiceBaseTv = cloudServiceBaseTv;
    this.cloudServiceBg = cloudServiceBg;
    this.cloudServiceDesc = cloudServiceDesc;
    this.cloudServiceHelpView = cloudServiceHelpView;
    this.cloudServiceMenu = cloudServiceMenu;
    this.cloudServiceMoreTv = cloudServiceMoreTv;
    this.cloudServiceSenior = cloudServiceSenior;
    this.cloudServiceSeniorLine = cloudServiceSeniorLine;
    this.cloudServiceSeniorTv = cloudServiceSeniorTv;
    this.cloudServiceTitleBar = cloudServiceTitleBar;
    this.constraintLayout = constraintLayout;
    this.constraintLayout4 = constraintLayout4;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.indicator = indicator;
    this.mineServiceExpand = mineServiceExpand;
    this.packageTag = packageTag;
    this.payBuyNow = payBuyNow;
    this.payDiscountPrice = payDiscountPrice;
    this.payOriginalPrice = payOriginalPrice;
    this.quanYiLayout = quanYiLayout;
    this.quanyiLine1 = quanyiLine1;
    this.quanyiLine2 = quanyiLine2;
    this.quanyiLine3 = quanyiLine3;
    this.recyclerViewPackage = recyclerViewPackage;
    this.textA1 = textA1;
    this.textA2 = textA2;
    this.textA3 = textA3;
    this.textB1 = textB1;
    this.textB2 = textB2;
    this.textB3 = textB3;
    this.textC1 = textC1;
    this.textC2 = textC2;
    this.textC3 = textC3;
    this.textD1 = textD1;
    this.textD2 = textD2;
    this.textD3 = textD3;
    this.textView7 = textView7;
    this.titleLayout = titleLayout;
    this.yunBg = yunBg;
  }

  @NonNull
  public static FragmentHsCloudServicePlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered with DataBindingUtil.setDefaultComponent, or
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentHsCloudServicePlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is reached from the three-argument inflate. With attachToRoot true the inflated tree is
    // added to root; with false, a non-null root is used only for layout parameters.
    return ViewDataBinding.<FragmentHsCloudServicePlanListBinding>inflateInternal(inflater, R.layout.fragment_hs_cloud_service_plan_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsCloudServicePlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentHsCloudServicePlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns an unattached tree whose root got no layout params from its
    // layout_ attributes. The caller adds it to a container itself.
    return ViewDataBinding.<FragmentHsCloudServicePlanListBinding>inflateInternal(inflater, R.layout.fragment_hs_cloud_service_plan_list, null, false, component);
  }

  public static FragmentHsCloudServicePlanListBinding bind(@NonNull View view) {
    // This is for a view tree already inflated from this layout, and it uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHsCloudServicePlanListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding returned by bind is cast to this type. The cast expects view to be the
    // root of fragment_hs_cloud_service_plan_list.
    return (FragmentHsCloudServicePlanListBinding)bind(component, view, R.layout.fragment_hs_cloud_service_plan_list);
  }
}
