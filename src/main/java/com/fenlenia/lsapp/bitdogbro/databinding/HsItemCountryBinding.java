/*
 * Declares the typed handle for the country list item layout, which exposes its selection image
 * and its country name text. Static methods either inflate hs_item_country or attach to a view
 * already inflated from it. The shorter inflate and bind forms pass DataBindingUtil's default
 * component to the deprecated forms, which do the work through ViewDataBinding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public abstract class HsItemCountryBinding extends ViewDataBinding {
  protected HsItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextView tvCountryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvCountryName = tvCountryName;
  }

  public final ImageView ivSelect;

  public final TextView tvCountryName;

  public static HsItemCountryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsItemCountryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<HsItemCountryBinding>inflateInternal(inflater, R.layout.hs_item_country, root, attachToRoot, component);
  }

  public static HsItemCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsItemCountryBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the view is not attached and gets no layout parameters from a parent.
    return ViewDataBinding.<HsItemCountryBinding>inflateInternal(inflater, R.layout.hs_item_country, null, false, component);
  }

  public static HsItemCountryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsItemCountryBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from hs_item_country.
    return (HsItemCountryBinding)bind(component, view, R.layout.hs_item_country);
  }
}
