/*
 * Declares the view fields and the inflate and bind entry points for the NVR channel detection
 * layout, and leaves setting the view model to an implementation. The constructor stores the
 * twelve views it is given and passes the binding component, root and observed-field count to
 * ViewDataBinding. getViewModel returns mViewModel, which this class never assigns itself. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_nvr_channel_detection, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel;
import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

public abstract class ActivityNvrChannelDetectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final AppCompatTextView fridayTv;

  @NonNull
  public final AppCompatTextView mondayTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView saturdayTv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final AppCompatTextView sundayTv;

  @NonNull
  public final AppCompatTextView thursdayTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final AppCompatTextView tuesdayTv;

  @NonNull
  public final AppCompatTextView wednesdayTv;

  @NonNull
  public final CardView weekdayContainer;

  @Bindable
  protected NVRChannelDetectionViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of fields the binding can
   * observe; the views are stored exactly as given.
   */
  protected ActivityNvrChannelDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView copy, AppCompatTextView fridayTv,
      AppCompatTextView mondayTv, RecyclerView recyclerView, AppCompatTextView saturdayTv,
      Button saveBtn, AppCompatTextView sundayTv, AppCompatTextView thursdayTv, TitleView titleView,
      AppCompatTextView tuesdayTv, AppCompatTextView wednesdayTv, CardView weekdayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.fridayTv = fridayTv;
    this.mondayTv = mondayTv;
    this.recyclerView = recyclerView;
    this.saturdayTv = saturdayTv;
    this.saveBtn = saveBtn;
    this.sundayTv = sundayTv;
    this.thursdayTv = thursdayTv;
    this.titleView = titleView;
    this.tuesdayTv = tuesdayTv;
    this.wednesdayTv = wednesdayTv;
    this.weekdayContainer = weekdayContainer;
  }

  /**
   * Implementations decide how the model is observed and when the views refresh.
   */
  public abstract void setViewModel(@Nullable NVRChannelDetectionViewModel viewModel);

  @Nullable
  public NVRChannelDetectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityNvrChannelDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrChannelDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrChannelDetectionBinding>inflateInternal(inflater, R.layout.activity_nvr_channel_detection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNvrChannelDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrChannelDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is not attached to any container.
    return ViewDataBinding.<ActivityNvrChannelDetectionBinding>inflateInternal(inflater, R.layout.activity_nvr_channel_detection, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityNvrChannelDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrChannelDetectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, tying the view to the
    // activity_nvr_channel_detection layout id.
    return (ActivityNvrChannelDetectionBinding)bind(component, view, R.layout.activity_nvr_channel_detection);
  }
}
