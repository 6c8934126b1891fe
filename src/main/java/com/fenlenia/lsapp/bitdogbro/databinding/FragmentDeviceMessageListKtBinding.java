/*
 * Declares the typed view holder for the device message list screen. It has one final field per
 * layout view that the screen's code touches, plus a bindable slot for the list view model.
 * Callers get an instance only through the static inflate or bind factories, which all resolve to
 * the same layout resource and return a concrete subclass. That subclass fills every view field
 * once in its constructor and turns view model state into visibility and text. setViewModel is
 * left abstract; the subclass implementation registers for change notifications and schedules a
 * rebind.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListViewModel;
import com.fenlenia.lsapp.bitdogbro.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class FragmentDeviceMessageListKtBinding extends ViewDataBinding {
  /**
   * Shown only when the view model has a device bean and edit mode is off. It is hidden otherwise,
   * including while no view model is set, because a null model leaves the bean null.
   */
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TextView btnBackToToday;

  @NonNull
  public final FrameLayout btnBackToTodayContainer;

  @NonNull
  public final TextView btnDeleteMessage;

  @NonNull
  public final TextView btnReadMessage;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Select-all box. Like ivCancel, messageOptLayout and swipeRefreshBottomView, it is visible only
   * in edit mode and hidden whenever editMode is false or no model is set.
   */
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivClearSelectType;

  /**
   * Edit entry icon. Like ivFilter and tvMonth, it is visible only outside edit mode, which makes
   * it the mirror image of the select-all group.
   */
  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final LinearLayout messageOptLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View swipeRefreshBottomView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCurrentSelectType;

  @NonNull
  public final AppCompatTextView tvEditMessage;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvSelect;

  /**
   * Shows the selected message count as plain decimal text, for example "3", or "0" when no view
   * model is set.
   */
  @NonNull
  public final AppCompatTextView tvSelectNum;

  /**
   * Holds the model last passed to setViewModel and is null until then. The subclass reads it
   * fresh on every binding pass.
   */
  @Bindable
  protected DeviceMessageListViewModel mViewModel;

  /**
   * Every view reference arrives already resolved and cast by the subclass. _localFieldCount is
   * the number of observable slots the subclass registers, which is one for this screen.
   */
  protected FragmentDeviceMessageListKtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, TextView btnBackToToday,
      FrameLayout btnBackToTodayContainer, TextView btnDeleteMessage, TextView btnReadMessage,
      CalendarLayout calendarLayout, CalendarView calendarView, CheckBox cbSelectAll,
      ConstraintLayout contentContainer, ImageView ivCancel, ImageView ivClearSelectType,
      AppCompatImageView ivEdit, AppCompatImageView ivFilter, LinearLayout messageOptLayout,
      RecyclerView recyclerView, View swipeRefreshBottomView, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvCurrentSelectType, AppCompatTextView tvEditMessage, AppCompatTextView tvEmpty,
      AppCompatTextView tvMonth, AppCompatTextView tvSelect, AppCompatTextView tvSelectNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btnBackToToday = btnBackToToday;
    this.btnBackToTodayContainer = btnBackToTodayContainer;
    this.btnDeleteMessage = btnDeleteMessage;
    this.btnReadMessage = btnReadMessage;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.cbSelectAll = cbSelectAll;
    this.contentContainer = contentContainer;
    this.ivCancel = ivCancel;
    this.ivClearSelectType = ivClearSelectType;
    this.ivEdit = ivEdit;
    this.ivFilter = ivFilter;
    this.messageOptLayout = messageOptLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshBottomView = swipeRefreshBottomView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCurrentSelectType = tvCurrentSelectType;
    this.tvEditMessage = tvEditMessage;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
    this.tvSelect = tvSelect;
    this.tvSelectNum = tvSelectNum;
  }

  public abstract void setViewModel(@Nullable DeviceMessageListViewModel viewModel);

  @Nullable
  public DeviceMessageListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the library's current default component, which may be null; attachToRoot has
   * the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentDeviceMessageListKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_device_message_list_kt and returns the binding the library creates
   * for that layout, already wired to its views.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceMessageListKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceMessageListKtBinding>inflateInternal(inflater, R.layout.fragment_device_message_list_kt, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentDeviceMessageListKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceMessageListKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceMessageListKtBinding>inflateInternal(inflater, R.layout.fragment_device_message_list_kt, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was inflated elsewhere instead of inflating a new one.
   */
  @NonNull
  public static FragmentDeviceMessageListKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library can pick the matching binding class; the cast assumes the
   * view is the root of this layout.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceMessageListKtBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceMessageListKtBinding)bind(component, view, R.layout.fragment_device_message_list_kt);
  }
}
