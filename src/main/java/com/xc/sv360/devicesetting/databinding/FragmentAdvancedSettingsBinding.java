/*
 * Gives typed access to three views of the fragment_advanced_settings layout and holds the view
 * model that the layout binds to. The subclass passes the views to the constructor and implements
 * setViewModel, which writes mViewModel; getViewModel reads that field back. The inflate and bind
 * overloads without a component look up DataBindingUtil.getDefaultComponent() and pass it to the
 * deprecated variants, which do the work with the layout id.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_advanced_settings that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentAdvancedSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView aovAdvancedFrameRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView aovAdvancedSteamRv;

  @NonNull
  public final com.hs.smart.view.TitleView aovAdvancedTitle;

  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.HsAovViewModel mViewModel;

  protected FragmentAdvancedSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView aovAdvancedFrameRv, androidx.recyclerview.widget.RecyclerView aovAdvancedSteamRv, com.hs.smart.view.TitleView aovAdvancedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aovAdvancedFrameRv = aovAdvancedFrameRv;
    this.aovAdvancedSteamRv = aovAdvancedSteamRv;
    this.aovAdvancedTitle = aovAdvancedTitle;
  }

  /**
   * The concrete class stores the model, listens for its property changes and requests a rebind,
   * so the views follow the new model.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsAovViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.HsAovViewModel getViewModel() {
    // Returns null until setViewModel is called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdvancedSettingsBinding>inflateInternal(inflater, R.layout.fragment_advanced_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree that the caller adds later.
    return ViewDataBinding.<FragmentAdvancedSettingsBinding>inflateInternal(inflater, R.layout.fragment_advanced_settings, null, false, component);
  }

  public static FragmentAdvancedSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout id and casts the result.
    return (FragmentAdvancedSettingsBinding)bind(component, view, R.layout.fragment_advanced_settings);
  }
}
