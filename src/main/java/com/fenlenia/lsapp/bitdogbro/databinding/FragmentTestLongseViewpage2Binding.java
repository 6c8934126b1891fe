/*
 * Declares the binding for the fragment_test_longse_viewpage2 layout and exposes its two buttons,
 * recycler view and LongSeViewPager as final fields. Callers get an instance through the static
 * inflate or bind methods. The overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the layout resource to
 * ViewDataBinding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.viewpager.LongSeViewPager;

public abstract class FragmentTestLongseViewpage2Binding extends ViewDataBinding {
  @NonNull
  public final Button changeItem;

  @NonNull
  public final Button changeItem2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LongSeViewPager viewpager2;

  /**
   * Subclasses pass views already found in the inflated layout; each field is assigned once here
   * and never changes.
   */
  protected FragmentTestLongseViewpage2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changeItem, Button changeItem2, RecyclerView recyclerView,
      LongSeViewPager viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeItem = changeItem;
    this.changeItem2 = changeItem2;
    this.recyclerView = recyclerView;
    this.viewpager2 = viewpager2;
  }

  /**
   * A non-null parent with attachToParent true receives the inflated root; the returned binding
   * covers the layout either way.
   */
  @NonNull
  public static FragmentTestLongseViewpage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestLongseViewpage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestLongseViewpage2Binding>inflateInternal(inflater, R.layout.fragment_test_longse_viewpage2, parent, attachToParent, component);
  }

  /**
   * No parent is used and nothing is attached, so the caller must place binding.getRoot() in a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentTestLongseViewpage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestLongseViewpage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestLongseViewpage2Binding>inflateInternal(inflater, R.layout.fragment_test_longse_viewpage2, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_test_longse_viewpage2 layout.
   */
  public static FragmentTestLongseViewpage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestLongseViewpage2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTestLongseViewpage2Binding)bind(component, view, R.layout.fragment_test_longse_viewpage2);
  }
}
